/*
 * Creates RateUser with its one dependency resolved from the Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.ridedetails.RateUser

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RateUserFactory = {
    scope: Scope, _: ParametersHolder -> RateUser(scope.get())
}
