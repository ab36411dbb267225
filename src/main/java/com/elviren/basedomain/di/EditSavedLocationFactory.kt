/*
 * Builds an EditSavedLocation for Koin, resolving both its location-creation repository and its
 * location repository from the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.EditSavedLocation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each scope.get() infers its requested type from the parameter it fills, and resolution happens
 * on every call.
 */
@Suppress("FunctionName")
internal fun EditSavedLocationFactory(scope: Scope, it: ParametersHolder): EditSavedLocation =
    EditSavedLocation(
        locationCreationRepository = scope.get(),
        locationRepository = scope.get(),
    )
