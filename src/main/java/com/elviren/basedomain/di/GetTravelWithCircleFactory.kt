/*
 * Builds a GetTravelWithCircle for Koin, resolving its single settings repository from the given
 * scope by declared type.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.settings.GetTravelWithCircle

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The suppression permits the capitalised, constructor-like function name.
 */
@Suppress("FunctionName")
internal fun GetTravelWithCircleFactory(scope: Scope, it: ParametersHolder): GetTravelWithCircle =
    GetTravelWithCircle(
        settingsRepository = scope.get(),
    )
