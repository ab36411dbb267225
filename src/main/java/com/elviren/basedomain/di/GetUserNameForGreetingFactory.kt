/*
 * Creates GetUserNameForGreeting with the FirstStepsRepository resolved from the Koin scope,
 * ignoring parameters and returning a new instance per call.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.usecase.firststeps.GetUserNameForGreeting
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetUserNameForGreetingFactory = { scope: Scope, _: ParametersHolder ->
    GetUserNameForGreeting(firstStepsRepository = scope.get<FirstStepsRepository>())
}
