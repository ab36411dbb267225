/*
 * Converts between the server's notification types and subscriptions and the domain's subscription
 * types, in both directions. `map` looks up four fixed string keys in both the types list and the
 * subscriptions list. It turns channel strings into mediums and builds one domain entry per
 * category. `mapToRemote` goes the other way for a single category, using the same keys and
 * channel spellings so that the two directions match.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.NotificationSubscriptionRemote
import com.elviren.basedata.remote.model.NotificationTypeRemote
import com.elviren.basedomain.usecase.settings.NotificationCategory
import com.elviren.basedomain.usecase.settings.NotificationMedium
import com.elviren.basedomain.usecase.settings.NotificationSubscriptionType

class NotificationTypesAndSubscriptionsMapper {
    companion object {
        const val RIDE_UPDATE = "RideCreatedUpdatedCancelled"
        const val RIDE_INTENT_UPDATE = "IntentCreatedUpdatedCancelled"
        const val RIPPLER = "Rippler"
        const val COMMUNITY = "Community"
    }

    /**
     * Every one of the four keys must be present in both lists, or the lookup throws. Unknown
     * channel strings are dropped, and a null `mandatoryOnce` counts as false. The result is
     * always four entries, in this order: ride updates, intent updates, ride suggestions,
     * community.
     */
    fun map(
        types: List<NotificationTypeRemote>,
        subscriptions: List<NotificationSubscriptionRemote>
    ): List<NotificationSubscriptionType> {

        val rideUpdateType = types.extractNotificationType(RIDE_UPDATE)
        val rideUpdateSubs = subscriptions.extractSubscriptionType(RIDE_UPDATE).extractMediums()
        val rideUpdateMandatory = rideUpdateType.extractMandatoryMediums()
        val rideUpdate = NotificationSubscriptionType.RideUpdates(rideUpdateMandatory, rideUpdateSubs, rideUpdateType.mandatoryOnce ?: false)

        val intentUpdateType = types.extractNotificationType(RIDE_INTENT_UPDATE)
        val intentUpdateSubs = subscriptions.extractSubscriptionType(RIDE_INTENT_UPDATE).extractMediums()
        val intentUpdateMandatory = intentUpdateType.extractMandatoryMediums()
        val intentUpdate = NotificationSubscriptionType.RideIntentUpdates(intentUpdateMandatory, intentUpdateSubs, intentUpdateType.mandatoryOnce ?: false)

        val rippler = types.extractNotificationType(RIPPLER)
        val ripplerSubs = subscriptions.extractSubscriptionType(RIPPLER).extractMediums()
        val ripplerMandatory = rippler.extractMandatoryMediums()
        // The RIPPLER key feeds the domain's RideSuggestions type.
        val ripplerMediums = NotificationSubscriptionType.RideSuggestions(ripplerMandatory, ripplerSubs, rippler.mandatoryOnce ?: false)

        val community = types.extractNotificationType(COMMUNITY)
        val communitySubs = subscriptions.extractSubscriptionType(COMMUNITY).extractMediums()
        val communityMandatory = community.extractMandatoryMediums()
        val communityMediums = NotificationSubscriptionType.Community(communityMandatory, communitySubs, community.mandatoryOnce ?: false)

        return listOf(
            rideUpdate,
            intentUpdate,
            ripplerMediums,
            communityMediums
        )
    }

    /**
     * Mediums are mapped one for one, with no deduplication; for example, [Email, SMS] becomes
     * channels ["eMail", "SMS"].
     */
    fun mapToRemote(category: NotificationCategory, mediums: List<NotificationMedium>): NotificationSubscriptionRemote {
        val rtCategory = category.toRemoteCategory()
        val rtChannels = mediums.mapToRemoteChannels()
        return NotificationSubscriptionRemote(
            notificationType = rtCategory,
            channels = rtChannels
        )
    }
}

/**
 * The exhaustive `when` keeps this mapping the inverse of the keys read in `map`, so a new
 * category fails to compile until it has a branch here.
 */
private fun NotificationCategory.toRemoteCategory() =
    when (this) {
        NotificationCategory.RideUpdate -> NotificationTypesAndSubscriptionsMapper.RIDE_UPDATE
        NotificationCategory.RideIntentUpdate -> NotificationTypesAndSubscriptionsMapper.RIDE_INTENT_UPDATE
        NotificationCategory.RideSuggestion -> NotificationTypesAndSubscriptionsMapper.RIPPLER
        NotificationCategory.Community -> NotificationTypesAndSubscriptionsMapper.COMMUNITY
    }

/**
 * These spellings must match those in `toMedium`, so that a medium sent out is read back as the
 * same medium.
 */
private fun List<NotificationMedium>.mapToRemoteChannels() = this.map {
    when (it) {
        NotificationMedium.Email -> "eMail"
        NotificationMedium.SMS -> "SMS"
    }
}

private fun List<NotificationTypeRemote>.extractNotificationType(type: String): NotificationTypeRemote {
    // If several entries share the key, the first one wins; if none matches, `!!` throws a
    // NullPointerException.
    return this.firstOrNull { it.notificationType == type }!!
}

private fun List<NotificationSubscriptionRemote>.extractSubscriptionType(type: String): NotificationSubscriptionRemote {
    return this.firstOrNull { it.notificationType == type }!!
}

private fun NotificationSubscriptionRemote.extractMediums(): List<NotificationMedium> {
    return this.channels.mapNotNull { it.toMedium() }
}

private fun NotificationTypeRemote.extractMandatoryMediums(): List<NotificationMedium> {
    // A null `mandatoryChannels` yields an empty list rather than null.
    return mandatoryChannels?.mapNotNull { it.toMedium() } ?: emptyList()
}

/**
 * The match is exact and case-sensitive, so "email" returns null and is filtered out by the
 * callers.
 */
private fun String.toMedium(): NotificationMedium? {
    return when (this) {
        "eMail" -> NotificationMedium.Email
        "SMS" -> NotificationMedium.SMS
        else -> null
    }
}
