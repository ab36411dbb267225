/*
 * Supplies Koin with a LatestRankingViewModel, built from the scope's coroutine context provider
 * and GetPointsRanking use case each time it is invoked.
 */
package com.elviren.profile.di

import com.elviren.basedomain.usecase.profile.GetPointsRanking
import com.elviren.profile.ranking.LatestRankingViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LatestRankingViewModelDefinition :
    Function2<Scope, ParametersHolder, LatestRankingViewModel> {
    /**
     * Lookups are evaluated in argument order and must match the constructor's parameters.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LatestRankingViewModel(
        scope.get<CoroutineContextProvider>(),
        scope.get<GetPointsRanking>(),
    )
}
