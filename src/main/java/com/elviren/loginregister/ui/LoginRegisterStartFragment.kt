/*
 * Runs the start screen: it hides the toolbar and bottom bar, sends the two buttons to the login
 * and register destinations, and plays a four-stage intro animation. Four ConstraintSets are built
 * first. Each is cloned from the one before, so each holds the earlier changes plus its own. After
 * a short delay the stages run in order. Each stage applies its set inside
 * TransitionManager.beginDelayedTransition, and that transition's end listener starts the next
 * stage. The callbacks share `constraintLayoutRoot`, and `onDestroyView` nulls it so pending
 * stages do nothing.
 */
package com.elviren.loginregister.ui

import android.os.Bundle
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.findNavController
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.loginregister.R
import com.elviren.loginregister.databinding.LoginRegisterStartFragmentBinding

class LoginRegisterStartFragment :
    BaseFragment<LoginRegisterStartFragmentBinding>(R.layout.login_register_start_fragment) {

    override fun bindView(): (View) -> LoginRegisterStartFragmentBinding =
        LoginRegisterStartFragmentBinding::bind

    /**
     * The delayed callbacks read this nullable reference instead of `binding`. Once it is null,
     * each `?.let` skips its stage.
     */
    private var constraintLayoutRoot: ConstraintLayout? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the title, then hides the toolbar and bottom bar, so the start screen shows
        // without them.
        uiController().setToolbarTitle("")
        uiController().hideToolbar()
        uiController().hideBottomBar()


        constraintLayoutRoot = binding.registerLoginStart

        // Login navigation uses the generated directions and passes no arguments.
        binding.loginButton.setOnClickListener {
            findNavController().navigate(
                LoginRegisterStartFragmentDirections.actionLoginRegisterStartToLoginFragment2()
            )
        }

        // Register navigation passes no referralId, so the default empty string goes into the
        // bundle.
        binding.registerButton.setOnClickListener {
            findNavController().navigate(
                LoginRegisterStartFragmentDirections.actionLoginRegisterStartToRegisterFragment()
            )
        }

        // Hide both logos
        val constraintSet1 = ConstraintSet()
        // Cloning from the live layout captures its inflated constraints. Set 1 differs from them
        // only by the two logo visibilities set below.
        constraintSet1.clone(binding.registerLoginStart)
        constraintSet1.setVisibility(binding.twogoStartLogo.id, View.INVISIBLE)
        constraintSet1.setVisibility(binding.twogoStartLogo2.id, View.INVISIBLE)



        // Move the logos outside the view on opposite sides and show them
        val constraintSet2 = ConstraintSet()
        // Cloning set 1 rather than the layout carries its changes forward. Applying set 2 after
        // set 1 then changes only what set 2 edits.
        constraintSet2.clone(constraintSet1)
        // Anchoring the first logo's start to the parent's end puts its leading edge at the right
        // border. The next connect mirrors this for the second logo at the left border.
        constraintSet2.connect(
            binding.twogoStartLogo.id, ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.END, 0
        )
        constraintSet2.connect(
            binding.twogoStartLogo2.id, ConstraintSet.END,
            ConstraintSet.PARENT_ID, ConstraintSet.START, 0
        )
        constraintSet2.setVisibility(binding.twogoStartLogo2.id, View.VISIBLE)
        constraintSet2.setVisibility(binding.twogoStartLogo.id, View.VISIBLE)

        // Slide both logos back to the center
        val constraintSet3 = ConstraintSet()
        constraintSet3.clone(constraintSet2)
        // With both start and end tied to the parent's start and end, each logo is centred
        // horizontally between the parent edges.
        constraintSet3.connect(
            binding.twogoStartLogo.id, ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.START, 0
        )
        constraintSet3.connect(
            binding.twogoStartLogo.id, ConstraintSet.END,
            ConstraintSet.PARENT_ID, ConstraintSet.END, 0
        )
        constraintSet3.connect(
            binding.twogoStartLogo2.id,
            ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0
        )
        constraintSet3.connect(
            binding.twogoStartLogo2.id,
            ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0
        )


        // Show the buttons and the label
        val constraintSet4 = ConstraintSet()
        constraintSet4.clone(constraintSet3)
        // Only set 4 touches these three views. Sets 1 to 3 keep the visibility the views had when
        // the layout was first cloned.
        constraintSet4.setVisibility(binding.loginButton.id, View.VISIBLE)
        constraintSet4.setVisibility(binding.registerButton.id, View.VISIBLE)
        constraintSet4.setVisibility(binding.noAccountLbl.id, View.VISIBLE)

        // The chain is posted on the view and starts after ANIM_DELAY, which is 500 ms.
        view.postDelayed({

            // Animate the layout changes one after another
            constraintLayoutRoot?.let {
                // Create new instance of TransitionSet
                val transitionSet1 = AutoTransition()
                // The nested listeners form the sequence: stage 1 ends and applies set 2, stage 2
                // ends and applies set 3, stage 3 ends and applies set 4.
                transitionSet1.addListener(object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        // Create new instance of TransitionSet
                        constraintLayoutRoot?.let {
                            val transitionSet2: Transition = AutoTransition()
                            transitionSet2.addListener(object : Transition.TransitionListener {
                                override fun onTransitionEnd(transition: Transition) {

                                    constraintLayoutRoot?.let {
                                        // Only the slide stage is tuned: 1000 ms with an overshoot
                                        // tension of 0.8, so the logos pass the centre slightly
                                        // before settling. The other stages keep AutoTransition
                                        // defaults.
                                        val animTransition =
                                            AutoTransition()
                                                .setInterpolator(
                                                    OvershootInterpolator(SLIDE_ANIM_TENSION)
                                                )
                                                .setDuration(SLIDE_ANIM_DURATION)
                                        val transitionSet3 = animTransition

                                        transitionSet3.addListener(object :
                                            Transition.TransitionListener {
                                            override fun onTransitionEnd(transition: Transition) {

                                                constraintLayoutRoot?.let {
                                                    // Create new instance of TransitionSet
                                                    val transitionSet4: Transition =
                                                        AutoTransition()

                                                    // This last stage has no listener, so the chain
                                                    // stops after the buttons and label appear.
                                                    TransitionManager.beginDelayedTransition(
                                                        it,
                                                        transitionSet4
                                                    )
                                                    constraintSet4.applyTo(it)
                                                }
                                            }

                                            override fun onTransitionResume(transition: Transition) {}
                                            override fun onTransitionPause(transition: Transition) {}
                                            // Cancel does nothing, so a cancelled stage never
                                            // starts the stages after it.
                                            override fun onTransitionCancel(transition: Transition) {}
                                            override fun onTransitionStart(transition: Transition) {}

                                        })

                                        // beginDelayedTransition must come before applyTo. The
                                        // transition records the current layout, then animates the
                                        // constraint change that applyTo makes. In the reverse
                                        // order, the change would not be animated.
                                        TransitionManager.beginDelayedTransition(it, transitionSet3)
                                        constraintSet3.applyTo(it)
                                    }
                                }

                                override fun onTransitionResume(transition: Transition) {}
                                override fun onTransitionPause(transition: Transition) {}
                                override fun onTransitionCancel(transition: Transition) {}
                                override fun onTransitionStart(transition: Transition) {}

                            })

                            TransitionManager.beginDelayedTransition(it, transitionSet2)
                            constraintSet2.applyTo(it)
                        }
                    }

                    override fun onTransitionResume(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionStart(transition: Transition) {}

                })

                // Stage 1 follows the same order: start the delayed transition, then apply set 1
                // to hide both logos.
                TransitionManager.beginDelayedTransition(it, transitionSet1)
                constraintSet1.applyTo(it)
            }
        }, ANIM_DELAY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the reference lets any callback that fires after the view is destroyed skip its
        // stage instead of touching the old layout.
        constraintLayoutRoot = null
    }

    override fun subscribeObservers() {}

    companion object {
        /**
         * All three values are in milliseconds except the tension. ANIM_DELAY is the pause before
         * stage 1, and SLIDE_ANIM_DURATION is the length of stage 3.
         */
        private const val ANIM_DELAY = 500L
        private const val SLIDE_ANIM_DURATION = 1000L
        private const val SLIDE_ANIM_TENSION = 0.8f
    }
}
