/*
 * Wraps each campaign in a campaign call-to-action home item, keeping the list order; an empty
 * list gives an empty list.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.usecase.home.Campaign
import com.elviren.home.ui.home.adapter.HomeItem

internal object CampaignsToCallToActions :
    (List<Campaign>) -> List<HomeItem.CallToAction.CtaCampaign> {
    override fun invoke(campaigns: List<Campaign>): List<HomeItem.CallToAction.CtaCampaign> =
        campaigns.map(HomeItem.CallToAction::CtaCampaign)
}
