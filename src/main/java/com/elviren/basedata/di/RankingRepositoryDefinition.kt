/*
 * Koin factory that builds RankingRepositoryImpl and returns it as RankingRepository. Its three
 * constructor dependencies come from the scope, and each takes its type from the matching
 * constructor parameter.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.RankingRepositoryImpl
import com.elviren.basedomain.repository.RankingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingRepositoryDefinition : Function2<Scope, ParametersHolder, RankingRepository> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RankingRepository =
        RankingRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
