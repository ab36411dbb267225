/*
 * Creates SetLastRegistrationAndSendVerificationMail with one dependency resolved from the Koin
 * scope; the ParametersHolder argument is ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.loginregister.SetLastRegistrationAndSendVerificationMail

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SetLastRegistrationAndSendVerificationMailFactory = {
    scope: Scope, _: ParametersHolder -> SetLastRegistrationAndSendVerificationMail(scope.get())
}
