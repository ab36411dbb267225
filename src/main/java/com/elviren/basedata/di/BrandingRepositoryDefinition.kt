/*
 * Koin factory that builds BrandingRepositoryImpl and returns it as the BrandingRepository
 * interface, with one DAO taken from the scope.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.BrandingRepositoryImpl
import com.elviren.basedomain.repository.BrandingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrandingRepositoryDefinition : Function2<Scope, ParametersHolder, BrandingRepository> {

    /**
     * The named argument links the resolved value to brandingDao.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BrandingRepository =
        BrandingRepositoryImpl(brandingDao = scope.get())


}
