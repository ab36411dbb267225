/*
 * Groups the optional call-to-action results for the home screen, where a null field means that
 * result is absent.
 */
package com.elviren.home.ui.home

import com.elviren.home.ui.home.adapter.HomeItem

internal data class HomeDataResult(
    val liveLocationResult: HomeItem.CallToAction?,
    val ctaAddHomeResult: HomeItem.CallToAction.CtaAddHome?,
    val telephoneNumberResult: HomeItem.CallToAction?,
    val campaignResult: List<HomeItem.CallToAction.CtaCampaign>?
)
