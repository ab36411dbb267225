/*
 * Creates InitiatePasswordReset with one dependency taken from the Koin scope; any parameters
 * passed in go unused.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.loginregister.InitiatePasswordReset

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val InitiatePasswordResetFactory = {
    scope: Scope, _: ParametersHolder -> InitiatePasswordReset(scope.get())
}
