/*
 * Two fixed channels over which a notification can be delivered.
 */
package com.elviren.basedomain.usecase.settings

sealed class NotificationMedium {
    object Email: NotificationMedium()
    object SMS: NotificationMedium()
}
