/*
 * Creates a GetActiveCampaigns holding the CampaignRepository resolved from the given Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.CampaignRepository
import com.elviren.basedomain.usecase.home.GetActiveCampaigns
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetActiveCampaignsFactory : Function2<Scope, ParametersHolder, GetActiveCampaigns> {
    /**
     * Ignores injection parameters and builds a new use case on each call.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetActiveCampaigns =
        GetActiveCampaigns(
            campaignRepository = scope.get<CampaignRepository>(),
        )
}
