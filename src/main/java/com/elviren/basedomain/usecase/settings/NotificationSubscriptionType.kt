/*
 * Models each notification category a user can subscribe to: which mediums it supports, which are
 * locked or selected, and whether one must stay selected. Each subtype fixes allMediums itself and
 * passes the three caller-supplied values up to the sealed parent.
 */
package com.elviren.basedomain.usecase.settings

/**
 * Each data class overrides the three open properties, so its equality and copy cover them but not
 * allMediums, which lives only in the parent.
 */
sealed class NotificationSubscriptionType(
    val allMediums: List<NotificationMedium>,
    open val lockedMediums: List<NotificationMedium>,
    open val selectedMediums: List<NotificationMedium>,
    open val minimumOneSelected: Boolean
) {
    data class RideSuggestions(
        override val lockedMediums: List<NotificationMedium>,
        override val selectedMediums: List<NotificationMedium>,
        override val minimumOneSelected: Boolean
    ): NotificationSubscriptionType(listOf(NotificationMedium.Email), lockedMediums, selectedMediums, minimumOneSelected)

    /**
     * Only RideUpdates offers SMS alongside Email; the other three categories support Email alone.
     */
    data class RideUpdates(
        override val lockedMediums: List<NotificationMedium>,
        override val selectedMediums: List<NotificationMedium>,
        override val minimumOneSelected: Boolean
    ): NotificationSubscriptionType(listOf(NotificationMedium.Email, NotificationMedium.SMS), lockedMediums, selectedMediums, minimumOneSelected)

    data class RideIntentUpdates(
        override val lockedMediums: List<NotificationMedium>,
        override val selectedMediums: List<NotificationMedium>,
        override val minimumOneSelected: Boolean
    ): NotificationSubscriptionType(listOf(NotificationMedium.Email), lockedMediums, selectedMediums, minimumOneSelected)

    data class Community(
        override val lockedMediums: List<NotificationMedium>,
        override val selectedMediums: List<NotificationMedium>,
        override val minimumOneSelected: Boolean
    ): NotificationSubscriptionType(listOf(NotificationMedium.Email), lockedMediums, selectedMediums, minimumOneSelected)
}
