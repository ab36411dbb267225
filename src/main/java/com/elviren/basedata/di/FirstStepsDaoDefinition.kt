/*
 * Koin definition that creates a FirstStepsDao with no dependencies; daoModule registers it as a
 * single, so this runs at most once per container.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.FirstStepsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// com.elviren.basedata.local.dao.FirstStepsDao
internal object FirstStepsDaoDefinition : Function2<Scope, ParametersHolder, FirstStepsDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): FirstStepsDao {
        return FirstStepsDao()
    }
}
