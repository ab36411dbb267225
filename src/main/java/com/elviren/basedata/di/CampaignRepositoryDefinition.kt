/*
 * Koin definition for the CampaignRepository implementation. It resolves TwoGoApiService and
 * AuthDao from the scope and ignores injection parameters. The declared function type binds the
 * result as the interface rather than the Impl class.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.CampaignRepositoryImpl
import com.elviren.basedomain.repository.CampaignRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CampaignRepositoryDefinition: (Scope, ParametersHolder) -> CampaignRepository = {
        scope: Scope,
        _: ParametersHolder,
    ->
    CampaignRepositoryImpl(
        scope.get<TwoGoApiService>(),
        scope.get<AuthDao>(),
    )
}
