/*
 * Defines a closed set of four notification categories, each a singleton with no data.
 */
package com.elviren.basedomain.usecase.settings

sealed class NotificationCategory {
    object RideSuggestion : NotificationCategory()
    object RideUpdate : NotificationCategory()
    object RideIntentUpdate : NotificationCategory()
    object Community : NotificationCategory()
}
