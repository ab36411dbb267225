/*
 * Builds a DeleteSavedLocation for Koin, resolving its locationRepository from the given scope by
 * the constructor parameter's declared type.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.DeleteSavedLocation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If the scope holds no matching definition, Koin throws when this runs.
 */
@Suppress("FunctionName")
internal fun DeleteSavedLocationFactory(scope: Scope, it: ParametersHolder): DeleteSavedLocation =
    DeleteSavedLocation(
        locationRepository = scope.get(),
    )
