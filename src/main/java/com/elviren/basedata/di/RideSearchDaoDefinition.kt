/*
 * Builds a RideSearchDao for Koin on the "private" preferences, not the encrypted ones; the
 * qualifier picks between the two preferences definitions in daoModule.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.RideSearchDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// com.elviren.basedata.local.dao.RideSearchDao
internal object RideSearchDaoDefinition : Function2<Scope, ParametersHolder, RideSearchDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): RideSearchDao {
        return RideSearchDao(scope.get(named("private")))
    }
}
