/*
 * Builds an AllTimeRankingViewModel for Koin, resolving its coroutine context provider and
 * GetPointsRanking use case from the calling scope each time the definition runs.
 */
package com.elviren.profile.di

import com.elviren.basedomain.usecase.profile.GetPointsRanking
import com.elviren.profile.ranking.AllTimeRankingViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AllTimeRankingViewModelDefinition :
    Function2<Scope, ParametersHolder, AllTimeRankingViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = AllTimeRankingViewModel(
        scope.get<CoroutineContextProvider>(),
        scope.get<GetPointsRanking>(),
    )
}
