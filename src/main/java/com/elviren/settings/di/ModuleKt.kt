/*
 * Declares the Koin module that tells the dependency container how to build each settings screen's
 * view model. Each viewModel block is a factory: Koin runs it when a screen asks for that view
 * model and ties the result to the screen's ViewModelStore, so a configuration change reuses the
 * existing instance rather than rebuilding it. Constructor arguments are pulled from the same
 * container through get(), so every use case, service and provider these view models need must be
 * defined in a module loaded alongside this one. Nothing is resolved when the module is declared;
 * a missing definition only surfaces as an error the first time the affected screen requests its
 * view model.
 */
package com.elviren.settings.di

import android.app.Application
import com.elviren.basedomain.FeatureService
import com.elviren.basedomain.usecase.settings.BlockPerson
import com.elviren.basedomain.usecase.settings.ChangeUserPassword
import com.elviren.basedomain.usecase.settings.GetBlockedPeople
import com.elviren.basedomain.usecase.settings.GetContactEmailFAQAndContactPhoneNum
import com.elviren.basedomain.usecase.settings.GetFormattedImprintPrivacyAndTOS
import com.elviren.basedomain.usecase.settings.GetGeneralRideSettings
import com.elviren.basedomain.usecase.settings.GetLastPeopleTravelledWith
import com.elviren.basedomain.usecase.settings.GetPassengerRideSettings
import com.elviren.basedomain.usecase.settings.GetRegionSettings
import com.elviren.basedomain.usecase.settings.GetRideDriverSettingsWithSettingsEditability
import com.elviren.basedomain.usecase.settings.SecurityOptions
import com.elviren.basedomain.usecase.settings.SetDistanceUnit
import com.elviren.basedomain.usecase.settings.SetDriverRideSettings
import com.elviren.basedomain.usecase.settings.SetGeneralRideSettings
import com.elviren.basedomain.usecase.settings.SetPassengerRideSettings
import com.elviren.basedomain.usecase.settings.SetPreferredDateTimeLocale
import com.elviren.basedomain.usecase.settings.UnblockPerson
import com.elviren.navigation.Navigator
import com.elviren.settings.ui.start.SettingsStartViewModel
import com.elviren.settings.ui.start.account.AccountSettingsViewModel
import com.elviren.settings.ui.start.account.ManageCompanyViewModel
import com.elviren.settings.ui.start.assigncompany.AssignCompanyViewModel
import com.elviren.settings.ui.start.help.HelpViewModel
import com.elviren.settings.ui.start.info.InfoViewModel
import com.elviren.settings.ui.start.info.gendernote.GenderNoteViewModel
import com.elviren.settings.ui.start.notifications.CommunityViewModel
import com.elviren.settings.ui.start.notifications.NotificationsViewModel
import com.elviren.settings.ui.start.notifications.RideIntentUpdatesViewModel
import com.elviren.settings.ui.start.notifications.RideSuggestionsViewModel
import com.elviren.settings.ui.start.notifications.RideUpdatesViewModel
import com.elviren.settings.ui.start.region.RegionViewModel
import com.elviren.settings.ui.start.region.communication.CommunicationViewModel
import com.elviren.settings.ui.start.region.datetimeformat.DateTimeViewModel
import com.elviren.settings.ui.start.region.distanceunit.DistanceUnitSettingsViewModel
import com.elviren.settings.ui.start.ridesettings.RideSettingsRedirectViewModel
import com.elviren.settings.ui.start.ridesettings.driver.DriverSettingsViewModel
import com.elviren.settings.ui.start.ridesettings.general.GeneralRideSettingsViewModel
import com.elviren.settings.ui.start.ridesettings.passenger.PassengerRideSettingsViewModel
import com.elviren.settings.ui.start.security.SecurityViewModel
import com.elviren.settings.ui.start.security.addblocked.AddBlockedPersonViewModel
import com.elviren.settings.ui.start.security.blocked.BlockedPeopleViewModel
import com.elviren.settings.ui.start.security.changepassword.ChangePasswordViewModel
import com.elviren.settings.ui.start.security.payment.PaymentViewModel
import com.elviren.settings.ui.start.security.privacy.PrivacyViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Must be included in the modules given to Koin at startup before any of these view models are
 * requested; declaring the val by itself registers nothing with the container.
 */
val settingsModule = module {
    // Bare get() calls let the compiler infer each requested type from the matching constructor
    // parameter, so reordering or retyping those parameters changes what is injected, or makes
    // resolution fail at runtime, without any edit to this line.
    viewModel { SettingsStartViewModel(get(), get(), get()) }
    viewModel { RideSettingsRedirectViewModel(get()) }
    // Here the type argument is written out, which pins each argument to a named type; if the
    // constructor's parameter types change incompatibly, the mismatch is reported at compile time
    // instead of when the screen opens.
    viewModel {
        HelpViewModel(
            get<CoroutineContextProvider>(),
            get<Application>(),
            get<GetContactEmailFAQAndContactPhoneNum>()
        )
    }
    viewModel {
        GeneralRideSettingsViewModel(
            get<CoroutineContextProvider>(),
            get<GetGeneralRideSettings>(),
            get<SetGeneralRideSettings>()
        )
    }
    viewModel {
        DriverSettingsViewModel(
            get<CoroutineContextProvider>(),
            get<GetRideDriverSettingsWithSettingsEditability>(),
            get<SetDriverRideSettings>()
        )
    }
    viewModel {
        SecurityViewModel(
            get<CoroutineContextProvider>(),
            get<SecurityOptions>(),
            get<FeatureService>()
        )
    }
    viewModel {
        InfoViewModel(
            get<CoroutineContextProvider>(),
            get<GetFormattedImprintPrivacyAndTOS>()
        )
    }
    viewModel {
        ChangePasswordViewModel(
            get<CoroutineContextProvider>(),
            get<ChangeUserPassword>(),
            get<Navigator>()
        )
    }
    viewModel {
        PassengerRideSettingsViewModel(
            get<CoroutineContextProvider>(),
            get<GetPassengerRideSettings>(),
            get<SetPassengerRideSettings>()
        )
    }
    viewModel {
        BlockedPeopleViewModel(
            get<CoroutineContextProvider>(),
            get<GetBlockedPeople>(),
            get<UnblockPerson>()
        )
    }
    viewModel {
        AddBlockedPersonViewModel(
            get<CoroutineContextProvider>(),
            get<GetLastPeopleTravelledWith>(),
            get<BlockPerson>()
        )
    }
    // GetRegionSettings is also requested by the distance-unit and date-time view models below;
    // whether all three receive one shared instance depends on how that use case is defined in its
    // own module, not on these blocks.
    viewModel {
        RegionViewModel(
            get<CoroutineContextProvider>(),
            get<GetRegionSettings>()
        )
    }
    viewModel {
        DistanceUnitSettingsViewModel(
            get<CoroutineContextProvider>(),
            get<GetRegionSettings>(),
            get<SetDistanceUnit>()
        )
    }
    viewModel {
        DateTimeViewModel(
            get<CoroutineContextProvider>(),
            get<GetRegionSettings>(),
            get<SetPreferredDateTimeLocale>()
        )
    }
    // From here on the definitions go back to inferred get() calls, so the types they inject
    // follow only their constructors' parameter order and types.
    viewModel { CommunicationViewModel(get(), get(), get()) }
    viewModel { NotificationsViewModel(get()) }
    viewModel {
        RideUpdatesViewModel(get(), get(), get(), get())
    }
    viewModel {
        RideIntentUpdatesViewModel(get(), get(), get(), get())
    }
    viewModel {
        RideSuggestionsViewModel(get(), get(), get(), get())
    }
    viewModel {
        CommunityViewModel(get(), get(), get(), get())
    }
    // The fifth argument comes from androidApplication(), which returns the Application registered
    // through androidContext at startup and throws if none was registered; HelpViewModel above
    // obtains the Application through get<Application>() instead.
    viewModel {
        PrivacyViewModel(
            get(),
            get(),
            get(),
            get(),
            androidApplication(),
            get(),
            get(),
            get()
        )
    }
    // All six arguments are inferred, so each one must have exactly one matching definition in the
    // loaded modules or the lookup fails when the payment screen is opened.
    viewModel { PaymentViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel {
        AccountSettingsViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel { AssignCompanyViewModel(get(), get(), get(), get()) }
    viewModel { ManageCompanyViewModel(get(), get()) }
    viewModel { GenderNoteViewModel(get()) }
}
