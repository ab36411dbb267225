/*
 * Koin definition constructing a dependency-free LocationDao on each call; the scope and
 * parameters go unused.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.LocationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationDaoDefinition : Function2<Scope, ParametersHolder, LocationDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): LocationDao {
        return LocationDao()
    }
}
