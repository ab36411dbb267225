/*
 * Registers a Koin module that builds NotificationCenterViewModel from a coroutine context
 * provider and three notification-center use cases, all resolved from the Koin graph.
 */
package com.elviren.notificationcenter.di

import com.elviren.basedomain.usecase.notificationcenter.GetLotteryInNotificationsStatus
import com.elviren.basedomain.usecase.notificationcenter.GetMissedChatNotifications
import com.elviren.basedomain.usecase.notificationcenter.SetLotteryStatus
import com.elviren.notificationcenter.NotificationCenterViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val notificationCenterModule = module {
    viewModel {
        // Arguments are positional, so their order must match the constructor's, and each
        // requested type must be bound in a loaded module or resolution fails at runtime.
        NotificationCenterViewModel(
            get<CoroutineContextProvider>(),
            get<GetMissedChatNotifications>(),
            get<GetLotteryInNotificationsStatus>(),
            get<SetLotteryStatus>()
        )
    }
}
