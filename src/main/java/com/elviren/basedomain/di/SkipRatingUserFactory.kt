/*
 * Creates SkipRatingUser with one dependency resolved from the Koin scope; parameters go unused.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.ridedetails.SkipRatingUser

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SkipRatingUserFactory = {
    scope: Scope, _: ParametersHolder -> SkipRatingUser(scope.get())
}
