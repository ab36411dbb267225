/*
 * Builds a BrandingDao for Koin, resolving both constructor arguments by parameter type from the
 * same scope, so each needs an unqualified definition.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.BrandingDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// com.elviren.basedata.local.dao.BrandingDao
internal object BrandingDaoDefinition : Function2<Scope, ParametersHolder, BrandingDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): BrandingDao {
        return BrandingDao(scope.get(), scope.get())
    }
}
