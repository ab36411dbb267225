/*
 * Carries a campaign's HTML body as a single string for display.
 */
package com.elviren.home.ui.home

internal data class CampaignDisplayState(
    val htmlBody: String
)
