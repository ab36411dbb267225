/*
 * Koin factory that creates GetOptionalMatchingForIntent from three dependencies resolved in the
 * scope; the passed parameters are not used.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.home.GetOptionalMatchingForIntent

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetOptionalMatchingForIntentFactory = {
    scope: Scope, _: ParametersHolder -> GetOptionalMatchingForIntent(scope.get(), scope.get(), scope.get())
}
