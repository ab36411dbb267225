/*
 * Suspends while collecting the notification stream started in the given scope, and posts each
 * emitted count to the view model's live count.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.usecase.home.GetNotificationStream
import kotlinx.coroutines.CoroutineScope

internal suspend fun HomeViewModel.collectNotificationCount(
    scope: CoroutineScope,
    getNotificationStream: GetNotificationStream
) {
    getNotificationStream.execute(scope).collect {
        _newNotificationsCount.postValue(it)
    }
}
