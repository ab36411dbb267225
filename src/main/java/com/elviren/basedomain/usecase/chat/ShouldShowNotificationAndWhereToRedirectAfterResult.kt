/*
 * Result type: either show a notification for one chat group, or show nothing.
 */
package com.elviren.basedomain.usecase.chat

sealed class ShouldShowNotificationAndWhereToRedirectAfterResult {
    data class ShowNotification(val chatGroupId: String): ShouldShowNotificationAndWhereToRedirectAfterResult()
    object NoNotification: ShouldShowNotificationAndWhereToRedirectAfterResult()
}
