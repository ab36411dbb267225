/*
 * Gives Koin a definition that creates CheckRideAlternatives with no arguments.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.ridedetails.CheckRideAlternatives
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckRideAlternativesFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.ridedetails.CheckRideAlternatives> {
    /**
     * Neither the scope nor the passed parameters are read, and each call returns a new instance.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.ridedetails.CheckRideAlternatives = CheckRideAlternatives(
    )
}
