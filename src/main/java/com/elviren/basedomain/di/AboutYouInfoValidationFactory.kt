/*
 * Builds an AboutYouInfoValidation for Koin, calling its constructor with no arguments, so neither
 * scope nor parameters are consulted.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.AboutYouInfoValidation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The suppression permits the capitalised, constructor-like function name.
 */
@Suppress("FunctionName")
internal fun AboutYouInfoValidationFactory(scope: Scope, it: ParametersHolder): AboutYouInfoValidation =
    AboutYouInfoValidation(
    )
