/*
 * Builds an AllergiesTextValidation for Koin, calling its constructor with no arguments, so
 * neither scope nor parameters are consulted.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.AllergiesTextValidation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The suppression permits the capitalised, constructor-like function name.
 */
@Suppress("FunctionName")
internal fun AllergiesTextValidationFactory(scope: Scope, it: ParametersHolder): AllergiesTextValidation =
    AllergiesTextValidation(
    )
