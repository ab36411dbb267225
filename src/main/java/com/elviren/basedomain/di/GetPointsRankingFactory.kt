/*
 * Creates GetPointsRanking with its single dependency resolved from the Koin scope; parameters are
 * ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.GetPointsRanking

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetPointsRankingFactory = {
    scope: Scope, _: ParametersHolder -> GetPointsRanking(scope.get())
}
