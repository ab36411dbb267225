/*
 * Koin definition constructing a dependency-free RankingDao on each call; the scope and parameters
 * go unused.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.RankingDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingDaoDefinition : Function2<Scope, ParametersHolder, RankingDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): RankingDao {
        return RankingDao()
    }
}
