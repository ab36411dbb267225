/*
 * Builds a LocalisationDao for Koin; its one constructor argument is resolved by type from the
 * current scope, with no qualifier.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.LocalisationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// com.elviren.basedata.local.dao.LocalisationDao
internal object LocalisationDaoDefinition : Function2<Scope, ParametersHolder, LocalisationDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): LocalisationDao {
        return LocalisationDao(scope.get())
    }
}
