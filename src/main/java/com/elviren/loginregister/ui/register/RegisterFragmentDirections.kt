/*
 * Builds the three navigation actions that lead away from the register screen: to registration
 * complete, to login and to forgot password. Each factory wraps one action id in
 * ActionOnlyNavDirections, so none of them carries arguments. The private constructor leaves the
 * companion functions as the only way to obtain them.
 */
package com.elviren.loginregister.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.loginregister.R

class RegisterFragmentDirections private constructor() {
    companion object {
        fun actionRegisterFragmentToRegistrationCompleteFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registerFragment_to_registrationCompleteFragment)

        fun actionRegisterFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registerFragment_to_loginFragment)

        fun actionRegisterFragmentToForgotPasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registerFragment_to_forgotPasswordFragment)
    }
}
