/*
 * Builds a GetPayPalMeInfoLink for Koin, resolving its localisation repository from the given
 * scope by declared type.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.settings.GetPayPalMeInfoLink

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The suppression permits the capitalised, constructor-like function name.
 */
@Suppress("FunctionName")
internal fun GetPayPalMeInfoLinkFactory(scope: Scope, it: ParametersHolder): GetPayPalMeInfoLink =
    GetPayPalMeInfoLink(
        localisationRepository = scope.get(),
    )
