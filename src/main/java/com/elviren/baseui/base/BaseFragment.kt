/*
 * Base fragment that inflates its layout through the Fragment constructor, binds it with the
 * viewBinding delegate, and routes Resource updates from LiveData to the hosting activity.
 * onViewCreated resets the status bar color, calls subscribeObservers, and then sets the toolbar
 * title. onDestroyView hides the progress indicator. The two observe helpers drive the indicator
 * from Loading, Success and Error states, hand access-token and deprecated-user-agent failures to
 * the activity, and then pass each resource to the caller. The hosting activity must implement
 * UiController and AccessTokenErrorListener, because both helpers cast requireActivity() to those
 * types.
 */
package com.elviren.baseui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.util.misc.Event
import com.elviren.util.ui.viewBinding
import org.koin.core.component.KoinComponent

abstract class BaseFragment<T : ViewBinding>(
    private val layout: Int
) : Fragment(layout), KoinComponent {
    abstract fun bindView(): (View) -> T
    val binding: T by viewBinding { bindView().invoke(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().resetStatusBarColor()
        subscribeObservers()
        setTitle()
    }

    abstract fun subscribeObservers()

    /**
     * Hides the indicator before teardown, so a load still pending when the view is destroyed does
     * not leave it on screen.
     */
    override fun onDestroyView() {
        uiController().hideCircularIndicator()
        super.onDestroyView()
    }

    open val title: String
        get() = ""

    private fun setTitle() {
        val currentTitle = title
        // The default empty title leaves whatever toolbar title is already shown.
        if (currentTitle.isEmpty()) return
        uiController().setToolbarTitle(currentTitle)
    }

    fun <T> LiveData<Resource<T>>.observeResource(
        owner: LifecycleOwner,
        showLoading: Boolean = true,
        observer: (Resource<T>) -> Unit
    ) {
        observe(owner) {
            if (it is Resource.Error) {
                val failure = it.failure
                if (showLoading) uiController().hideCircularIndicator()
                // Only these two failures cause side effects here. Every other failure reaches
                // only the observer, after the indicator is hidden.
                if (failure == Failure.AccessTokenError) {
                    accessTokenErrorListener().onAccessTokenError()
                }
                else if (failure == Failure.DeprecatedUserAgent) {
                    uiController().deprecationBanner()
                }
            }
            // When showLoading is false the indicator is never touched, but the resource is still
            // passed to the observer.
            if (it is Resource.Loading<*>) if (showLoading) uiController().showCircularIndicator()
            if (it is Resource.Success<*>) if (showLoading) uiController().hideCircularIndicator()

            observer(it)
        }
    }

    fun <T> LiveData<Event<Resource<T>>>.observeEventResource(
        owner: LifecycleOwner,
        showLoading: Boolean = true,
        observer: (Resource<T>) -> Unit
    ) {
        // When getContentIfNotHandled returns null the block is skipped entirely, so neither
        // indicator changes nor the observer run for that emission.
        observe(owner) { eventResource ->
            eventResource.getContentIfNotHandled()?.let {
                if (it is Resource.Error) {
                    val failure = it.failure
                    if (showLoading) uiController().hideCircularIndicator()
                    if (failure == Failure.AccessTokenError) {
                        accessTokenErrorListener().onAccessTokenError()
                    }
                    else if (failure == Failure.DeprecatedUserAgent) {
                        uiController().deprecationBanner()
                    }
                }
                if (it is Resource.Loading<*>) if (showLoading) uiController().showCircularIndicator()
                if (it is Resource.Success<*>) if (showLoading) uiController().hideCircularIndicator()
                observer(it)
            }
        }
    }
}
