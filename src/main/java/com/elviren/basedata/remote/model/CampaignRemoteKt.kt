@file:JvmName("CampaignRemoteKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.usecase.home.Campaign

/**
 * Converts this [CampaignRemote] into a [Campaign.Promotion]. Returns null if this [CampaignRemote] has a
 * type that is incompatible with the app.
 */
fun CampaignRemote.toCampaign(): Campaign.Promotion? = when(type) {
    "Promotion" -> Campaign.Promotion(subject, message)
    else -> null
}
