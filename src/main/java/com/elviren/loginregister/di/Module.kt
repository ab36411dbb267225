/*
 * Builds a Koin module that declares seven view models by constructor reference; when a screen
 * asks for one, Koin fills each constructor parameter from whatever the loaded modules provide.
 */
package com.elviren.loginregister.di

import com.elviren.loginregister.ui.forgotpassword.ForgotPasswordViewModel
import com.elviren.loginregister.ui.forgotpassword.NewPasswordViewModel
import com.elviren.loginregister.ui.forgotpassword.PasswordResetInitiatedViewModel
import com.elviren.loginregister.ui.login.LoginViewModel
import com.elviren.loginregister.ui.register.AccountVerificationSuccessViewModel
import com.elviren.loginregister.ui.register.RegisterCompleteViewModel
import com.elviren.loginregister.ui.register.RegisterViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The view models of the login, register and password screens.
 */
val loginRegisterModule = module {
    // viewModelOf ties each instance to the ViewModelStoreOwner that requests it, so a screen
    // keeps the same view model across configuration changes while a different screen gets a new
    // one.
    viewModelOf(::LoginViewModel)
    viewModelOf(::RegisterViewModel)
    viewModelOf(::RegisterCompleteViewModel)
    viewModelOf(::AccountVerificationSuccessViewModel)
    viewModelOf(::ForgotPasswordViewModel)
    viewModelOf(::PasswordResetInitiatedViewModel)
    viewModelOf(::NewPasswordViewModel)
}
