/*
 * Builds a GetAllUserVehicles for Koin, resolving its single vehicle repository from the given
 * scope by declared type.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.GetAllUserVehicles

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The suppression permits the capitalised, constructor-like function name.
 */
@Suppress("FunctionName")
internal fun GetAllUserVehiclesFactory(scope: Scope, it: ParametersHolder): GetAllUserVehicles =
    GetAllUserVehicles(
        vehicleRepository = scope.get(),
    )
