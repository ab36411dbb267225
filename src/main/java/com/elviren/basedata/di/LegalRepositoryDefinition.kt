/*
 * Koin definition for the legal repository, whose only dependency is the localisation DAO; it
 * makes no lookup of the remote API service.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.LocalisationDao
import com.elviren.basedata.repository.LegalRepositoryImpl
import com.elviren.basedomain.repository.LegalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LegalRepositoryDefinition : Function2<Scope, ParametersHolder, LegalRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LegalRepository = LegalRepositoryImpl(
        scope.get<LocalisationDao>(),
    )
}
