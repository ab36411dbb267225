/*
 * Creates a LastMonthRankingViewModel for Koin, pulling the coroutine context provider and
 * GetPointsRanking from the scope on every invocation.
 */
package com.elviren.profile.di

import com.elviren.basedomain.usecase.profile.GetPointsRanking
import com.elviren.profile.ranking.LastMonthRankingViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LastMonthRankingViewModelDefinition :
    Function2<Scope, ParametersHolder, LastMonthRankingViewModel> {
    /**
     * A fresh view model is constructed per call, since the object keeps no state.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LastMonthRankingViewModel(
        scope.get<CoroutineContextProvider>(),
        scope.get<GetPointsRanking>(),
    )
}
