/*
 * Koin definition that creates a SiteDao with no injected dependencies; daoModule registers it as
 * a single, so one instance is shared.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.SiteDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// com.elviren.basedata.local.dao.SiteDao
internal object SiteDaoDefinition : Function2<Scope, ParametersHolder, SiteDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): SiteDao {
        return SiteDao()
    }
}
