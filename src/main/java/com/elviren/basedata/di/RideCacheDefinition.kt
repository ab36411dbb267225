/*
 * Koin definition constructing a dependency-free RideCache on each call; scope and parameters go
 * unused.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.RideCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RideCacheDefinition : Function2<Scope, ParametersHolder, RideCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): RideCache {
        return RideCache()
    }
}
