/*
 * Builds a GetAllMatchedRidesWithAnotherUser for Koin, wiring in ride and auth repositories plus a
 * ride time checker from the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.GetAllMatchedRidesWithAnotherUser

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each of the three arguments is resolved by type in the order written, and the first missing
 * definition stops construction.
 */
@Suppress("FunctionName")
internal fun GetAllMatchedRidesWithAnotherUserFactory(scope: Scope, it: ParametersHolder): GetAllMatchedRidesWithAnotherUser =
    GetAllMatchedRidesWithAnotherUser(
        rideRepository = scope.get(),
        authRepository = scope.get(),
        rideTimeChecker = scope.get(),
    )
