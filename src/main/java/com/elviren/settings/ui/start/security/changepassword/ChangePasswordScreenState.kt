/*
 * An immutable snapshot of the three password fields, each with its validation state, plus whether
 * the submit button is enabled.
 */
package com.elviren.settings.ui.start.security.changepassword

import com.elviren.baseui.views.compose.InputState

/**
 * The defaults describe an untouched form: blank text, no validation states and the button off.
 */
data class ChangePasswordScreenState(
    val currentPassword: String = "",
    val currentPasswordState: InputState = InputState.None,
    val newPassword: String = "",
    val newPasswordState: InputState = InputState.None,
    val repeatNewPassword: String = "",
    val repeatNewPasswordState: InputState = InputState.None,
    val buttonState: Boolean = false,
)
