/*
 * Builds an OnMatchedRidePeopleClicked for Koin, resolving its ride intent repository from the
 * given scope by declared type.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.home.OnMatchedRidePeopleClicked

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If the scope lacks that repository definition, Koin throws at creation instead of returning.
 */
@Suppress("FunctionName")
internal fun OnMatchedRidePeopleClickedFactory(scope: Scope, it: ParametersHolder): OnMatchedRidePeopleClicked =
    OnMatchedRidePeopleClicked(
        rideIntentRepository = scope.get(),
    )
