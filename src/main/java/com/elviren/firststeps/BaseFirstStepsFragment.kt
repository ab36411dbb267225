/*
 * Base for first-steps screens: it hides the toolbar and bottom bar before the base view setup
 * runs. It then swallows every back press while the view exists.
 */
package com.elviren.firststeps

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController

abstract class BaseFirstStepsFragment<T : ViewBinding>(private val layoutRes: Int) : BaseFragment<T>(layoutRes) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        uiController().hideToolbar()
        uiController().hideBottomBar()
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled and tied to viewLifecycleOwner, so back presses stay ignored
        // until this fragment's view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Do nothing in FirstSteps
            }

        })
    }
}
