/*
 * Builds the notification center's Compose UI around a fragment that is passed in.
 * notificationsContent chooses between the empty state and the list. notificationItems adds the
 * chat rows to a lazy list, and each row sends its tap through that fragment's nav controller as a
 * deep link. The fragment therefore decides both the view model instance and the navigation host
 * used.
 */
package com.elviren.notificationcenter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.R
import com.elviren.basedomain.usecase.notificationcenter.MissedNotification
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.deepLinkNavigateTo
import com.elviren.util.ui.getAppColorRes
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The notification center's screen: the missed chats and the lottery entry of the fragment's view
 * model (the same instance the fragment holds), or the empty state while there is neither.
 */
@Composable
fun notificationsContent(composeView: ComposeView, fragment: NotificationCenterFragment) {
    // Looking the view model up through the fragment, not the composition, returns the instance
    // scoped to that fragment, so the fragment and this screen share state.
    val viewModel = fragment.getViewModel<NotificationCenterViewModel>()
    // Until the LiveData emits, these defaults mean no chats and a hidden lottery, so the first
    // frame shows the empty state.
    val missedChats by viewModel.missedChatNotifications.observeAsState(emptyList())
    val lottery by viewModel.lotteryNotification.observeAsState(MissedNotification.Lottery(false))
    // Only the primary color is replaced, with the accent attribute resolved against the compose
    // view's themed context.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = colorResource(composeView.context.getAppColorRes(R.attr.colorAccent))
        )
    ) {
        // Example: with no chats but lottery.shouldShow true, the list branch runs instead of the
        // empty state.
        if (missedChats.isEmpty() && !lottery.shouldShow) {
            EmptyNotifications()
        } else {
            fragment.Notifications(missedChats, lottery)
        }
    }
}

/**
 * One row per missed chat; tapping a row opens that chat.
 */
fun LazyListScope.notificationItems(list: List<MissedNotification>, fragment: NotificationCenterFragment) {
    // Only chat entries get rows here. Keying by chatGroupId lets the lazy list keep each row's
    // state when entries move, and the lazy list rejects two chats with the same chatGroupId as
    // duplicate keys.
    items(list.filterIsInstance<MissedNotification.Chat>(), key = { it.chatGroupId }) { chat ->
        MissedChatNotification(
            modifier = Modifier.clickable {
                fragment.findNavController().deepLinkNavigateTo(DeepLinkDestination.Chat(chat.chatGroupId))
            },
            data = chat
        )
    }
}
