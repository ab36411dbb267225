/*
 * Builds a FinishFirstStepsAccountInitialisation for Koin, pulling its first-steps repository and
 * user data fetcher from the given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.firststeps.FinishFirstStepsAccountInitialisation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both dependencies are resolved eagerly at creation, so either one missing from the scope fails
 * the whole build.
 */
@Suppress("FunctionName")
internal fun FinishFirstStepsAccountInitialisationFactory(scope: Scope, it: ParametersHolder): FinishFirstStepsAccountInitialisation =
    FinishFirstStepsAccountInitialisation(
        firstStepsRepository = scope.get(),
        userDataFetcher = scope.get(),
    )
