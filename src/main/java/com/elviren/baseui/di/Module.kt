package com.elviren.baseui.di

import com.elviren.baseui.AppNotificationManager
import com.elviren.baseui.common.ColorProvider
import com.elviren.baseui.common.ColorProviderImpl
import com.elviren.baseui.common.EmailManager
import com.elviren.baseui.common.OneTimeScheduleWorker
import com.elviren.baseui.common.searchnew.NewSearchViewModel
import com.elviren.baseui.ui.MainViewModel
import com.elviren.baseui.ui.splash.SplashScreenViewModel
import com.elviren.baseui.views.BottomSheetManager
import com.elviren.baseui.views.BottomSheetWithItemsManager
import com.elviren.baseui.views.InputFieldCheckmarkDrawableAdder
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import androidx.work.OneTimeWorkRequest
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The base UI's own classes: the activity's and splash's view models and the helpers its views
 * and the areas inject.
 */
val baseUiModule = module {
    // The dispatchers every view model runs its work on.
    single { CoroutineContextProvider() }
    viewModelOf(::MainViewModel)
    viewModelOf(::SplashScreenViewModel)
    viewModelOf(::NewSearchViewModel)
    singleOf(::AppNotificationManager)
    // One instance, so MainActivity's init/destroy reach every reader of the theme colours.
    single { ColorProviderImpl() } bind ColorProvider::class
    factoryOf(::EmailManager)
    factoryOf(::InputFieldCheckmarkDrawableAdder)
    factoryOf(::BottomSheetWithItemsManager)
    factoryOf(::BottomSheetManager)
    // The work the ride reminders are scheduled with (the data layer adds delay and data).
    factory { OneTimeWorkRequest.Builder(OneTimeScheduleWorker::class.java) }
}
