/*
 * Koin definition that creates a VehicleDao with no dependencies; daoModule registers it as a
 * single, so every consumer receives the same instance.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.VehicleDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// com.elviren.basedata.local.dao.VehicleDao
internal object VehicleDaoDefinition : Function2<Scope, ParametersHolder, VehicleDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): VehicleDao {
        return VehicleDao()
    }
}
