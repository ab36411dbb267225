/*
 * Loads the active campaigns and converts them into call-to-action items; if the use case fails,
 * the result is null instead of a list.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.map

internal suspend fun HomeViewModel.loadActiveCampaigns() =
    getActiveCampaigns.execute(BaseUseCase.None()).map(CampaignsToCallToActions).getOrElse(null)
