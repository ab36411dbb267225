/*
 * The one-off outcomes of a password change request: in progress, failed or succeeded.
 */
package com.elviren.settings.ui.start.security.changepassword

sealed class ChangePasswordSideEffectState {
    object Loading : ChangePasswordSideEffectState()
    object Error : ChangePasswordSideEffectState()
    object Success : ChangePasswordSideEffectState()
}
