/*
 * Bundles available notification subscription types with the telephone-verification flag.
 */
package com.elviren.basedomain.usecase.settings

data class AvailableNotificationTypes(
        val isTelephoneNumberVerified: Boolean,
        val list: List<NotificationSubscriptionType>
)
