/*
 * Koin definition that builds the miscellaneous settings repository on top of the
 * shared-preferences DAO alone, with no remote API service resolved.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.SharedPrefDao
import com.elviren.basedata.repository.MiscellaneousSettingsRepositoryImpl
import com.elviren.basedomain.repository.MiscellaneousSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MiscellaneousSettingsRepositoryDefinition : Function2<Scope, ParametersHolder, MiscellaneousSettingsRepository> {
    /**
     * Returns the domain interface type, so callers never see the implementation class.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MiscellaneousSettingsRepository =
        MiscellaneousSettingsRepositoryImpl(
            scope.get<SharedPrefDao>(),
        )
}
