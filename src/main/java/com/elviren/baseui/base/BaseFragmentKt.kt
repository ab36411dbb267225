@file:JvmName("BaseFragmentKt")

package com.elviren.baseui.base

import androidx.fragment.app.Fragment
import com.elviren.baseui.ui.AccessTokenErrorListener
import com.elviren.baseui.ui.UiController

/**
 * requireActivity throws if detached, and the cast fails unless the activity implements
 * UiController.
 */
fun Fragment.uiController(): UiController {
    return requireActivity() as UiController
}

fun Fragment.accessTokenErrorListener(): AccessTokenErrorListener {
    return requireActivity() as AccessTokenErrorListener
}

/** The same controller for callers that read it as a property. */
val Fragment.uiController: UiController get() = uiController()
