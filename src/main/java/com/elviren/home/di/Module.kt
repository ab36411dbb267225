/*
 * Registers with Koin how to build each view model of the home feature. Each factory lambda
 * fetches that view model's use cases, repositories and helpers from the container with typed get
 * calls. No lambda runs when the module loads; one runs only when a screen asks for its view
 * model, and the result is kept in that owner's ViewModelStore. Every requested type must be bound
 * by some other loaded module, because a missing binding fails only when that view model is first
 * resolved, not at startup.
 */
package com.elviren.home.di

import com.elviren.basedomain.FeatureService
import com.elviren.basedomain.repository.HealthCheckRepository
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.OnCreateRideAttempt
import com.elviren.basedomain.usecase.alternatives.GetBasicPublicTransportAlternatives
import com.elviren.basedomain.usecase.alternatives.GetBasicTwogoAlternatives
import com.elviren.basedomain.usecase.alternatives.ShareRideWithFollowers
import com.elviren.basedomain.usecase.chat.GetChatStatus
import com.elviren.basedomain.usecase.home.CheckIfHomeAddressPresentAfterLogin
import com.elviren.basedomain.usecase.home.CheckIfShouldShowPhoneNumberCta
import com.elviren.basedomain.usecase.home.CheckLiveLocationStatus
import com.elviren.basedomain.usecase.home.DeleteRideIntent
import com.elviren.basedomain.usecase.home.DeleteRideRecurrence
import com.elviren.basedomain.usecase.home.DeleteRideRecurringSequence
import com.elviren.basedomain.usecase.home.DeleteRideSequence
import com.elviren.basedomain.usecase.home.DetermineWhetherPinShortcut
import com.elviren.basedomain.usecase.home.ExcludeRideFromLiveLocationDriver
import com.elviren.basedomain.usecase.home.GetActiveCampaigns
import com.elviren.basedomain.usecase.home.GetNotificationStream
import com.elviren.basedomain.usecase.home.GetOptionalMatchingForIntent
import com.elviren.basedomain.usecase.home.GetPendingRatingsCount
import com.elviren.basedomain.usecase.home.GetSixtBannerStatus
import com.elviren.basedomain.usecase.home.GetTurnByTurnNavigationUri
import com.elviren.basedomain.usecase.home.GetUnmatchedRideDetails
import com.elviren.basedomain.usecase.home.GetUserPastRides
import com.elviren.basedomain.usecase.home.GetUserUpcomingRides
import com.elviren.basedomain.usecase.home.OnMatchedRidePeopleClicked
import com.elviren.basedomain.usecase.home.SetRideAsSeen
import com.elviren.basedomain.usecase.home.SubmitOptionalMatching
import com.elviren.basedomain.usecase.profile.SuggestAnnotations
import com.elviren.basedomain.usecase.ridedetails.GetMatchedRideDetails
import com.elviren.basedomain.usecase.ridedetails.RateUser
import com.elviren.basedomain.usecase.ridedetails.SkipRatingUser
import com.elviren.basedomain.usecase.ridewizard.OnDuplicateRide
import com.elviren.basedomain.usecase.ridewizard.OnEditRideIntentRecurringSequence
import com.elviren.basedomain.usecase.ridewizard.OnEditRideIntentSequence
import com.elviren.basedomain.usecase.ridewizard.OnEditSingleIntent
import com.elviren.basedomain.usecase.ridewizard.OnEditSingleIntentRecurrence
import com.elviren.baseui.common.ColorProvider
import com.elviren.home.ui.details.new_.MatchedViewModel
import com.elviren.home.ui.details.new_.PassengersViewModel
import com.elviren.home.ui.details.ridedetails.matched.map.MapViewModel
import com.elviren.home.ui.details.ridedetails.matched.map.PassengerLiveLocationMapViewModel
import com.elviren.home.ui.details.ridedetails.matched.ratings.PendingRatingViewModel
import com.elviren.home.ui.details.ridedetails.matched.ratings.SuggestAnnotationViewModel
import com.elviren.home.ui.details.ridedetails.unmatched.PastUnmatchedRideViewModel
import com.elviren.home.ui.details.ridedetails.unmatched.UnmatchedRideViewModel
import com.elviren.home.ui.home.HomeViewModel
import com.elviren.home.ui.home.PastRidesViewModel
import com.elviren.home.ui.optionalmatching.OptionalMatchingViewModel
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.CustomDateTimeFormatters
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Arguments are passed by position, so each get list must follow its constructor's parameter
 * order. The explicit type on each get lets the compiler catch a wrong type, but it would not
 * catch two parameters of the same type being swapped.
 */
val homeModule = module {
    // Every definition passes the CoroutineContextProvider binding first, so the coroutine
    // contexts used by all these view models come from that one registration.
    viewModel {
        // This is the widest list in the module. Adding a dependency to HomeViewModel means adding
        // a get here in the matching slot, and making sure some loaded module binds that type.
        HomeViewModel(
            get<CoroutineContextProvider>(),
            get<GetNotificationStream>(),
            get<CustomDateTimeFormatters>(),
            get<OnMatchedRidePeopleClicked>(),
            get<CheckIfHomeAddressPresentAfterLogin>(),
            get<CheckIfShouldShowPhoneNumberCta>(),
            get<GetUserUpcomingRides>(),
            get<OnCreateRideAttempt>(),
            get<GetPendingRatingsCount>(),
            get<GetActiveCampaigns>(),
            get<ColorProvider>(),
            get<SetRideAsSeen>(),
            get<HealthCheckRepository>(),
            get<UserRepository>(),
            get<CheckLiveLocationStatus>(),
            get<DetermineWhetherPinShortcut>(),
            get<RideIntentRepository>()
        )
    }
    // Takes a subset of HomeViewModel's dependencies, but fetches past rides instead of upcoming
    // ones; OnMatchedRidePeopleClicked and the date formatters come from the same bindings.
    viewModel {
        PastRidesViewModel(
            get<CoroutineContextProvider>(),
            get<CustomDateTimeFormatters>(),
            get<OnMatchedRidePeopleClicked>(),
            get<GetUserPastRides>(),
            get<RideIntentRepository>()
        )
    }
    viewModel {
        SuggestAnnotationViewModel(
            get<CoroutineContextProvider>(),
            get<SuggestAnnotations>()
        )
    }
    // This is the only definition that uses androidApplication(), which returns the Application
    // given to Koin at startup. If Koin was started without an Android context, this call throws
    // when MapViewModel is resolved.
    viewModel {
        MapViewModel(
            get<CoroutineContextProvider>(),
            androidApplication(),
            get<GetMatchedRideDetails>(),
            get<GetTurnByTurnNavigationUri>(),
            get<LiveLocationNotificationRepository>(),
            get<ExcludeRideFromLiveLocationDriver>()
        )
    }
    // Has fewer collaborators than MapViewModel: it gets no Application, no navigation URI lookup
    // and no exclusion use case, only matched ride details and the live location notification
    // repository.
    viewModel {
        PassengerLiveLocationMapViewModel(
            get<CoroutineContextProvider>(),
            get<GetMatchedRideDetails>(),
            get<LiveLocationNotificationRepository>()
        )
    }
    // Ratings need the matched ride details, plus separate use cases to rate a user and to skip
    // rating one.
    viewModel {
        PendingRatingViewModel(
            get<CoroutineContextProvider>(),
            get<GetMatchedRideDetails>(),
            get<SkipRatingUser>(),
            get<RateUser>()
        )
    }

    // For unmatched rides, the delete and edit use cases come in four flavours: single intent,
    // sequence, recurrence and recurring sequence, and all of them must be listed. OnDuplicateRide
    // sits between OnEditSingleIntent and OnEditRideIntentSequence here, which is not its place in
    // MatchedViewModel's list.
    viewModel {
        UnmatchedRideViewModel(
            get<CoroutineContextProvider>(),
            get<Navigator>(),
            get<GetUnmatchedRideDetails>(),
            get<CustomDateTimeFormatters>(),
            get<GetTurnByTurnNavigationUri>(),
            get<DeleteRideIntent>(),
            get<DeleteRideSequence>(),
            get<DeleteRideRecurrence>(),
            get<DeleteRideRecurringSequence>(),
            get<OnEditSingleIntent>(),
            get<OnDuplicateRide>(),
            get<OnEditRideIntentSequence>(),
            get<OnEditSingleIntentRecurrence>(),
            get<OnEditRideIntentRecurringSequence>(),
            get<GetBasicPublicTransportAlternatives>(),
            get<GetBasicTwogoAlternatives>(),
            get<ShareRideWithFollowers>(),
            get<FeatureService>(),
            get<GetSixtBannerStatus>()
        )
    }
    // Navigator comes last here, unlike UnmatchedRideViewModel, where it is the second argument;
    // each list follows only its own constructor.
    viewModel {
        OptionalMatchingViewModel(
            get<CoroutineContextProvider>(),
            get<GetOptionalMatchingForIntent>(),
            get<SubmitOptionalMatching>(),
            get<Navigator>()
        )
    }
    // Has the read-only part of UnmatchedRideViewModel's list: it gets no Navigator, no delete or
    // edit use cases and no alternatives, but keeps the details, formatters, navigation URI and
    // banner status lookups.
    viewModel {
        PastUnmatchedRideViewModel(
            get<CoroutineContextProvider>(),
            get<GetUnmatchedRideDetails>(),
            get<CustomDateTimeFormatters>(),
            get<GetTurnByTurnNavigationUri>(),
            get<GetSixtBannerStatus>()
        )
    }
    // Receives the same four delete use cases and four edit use cases as UnmatchedRideViewModel,
    // with OnDuplicateRide placed after OnEditRideIntentSequence, plus GetChatStatus and
    // UserRepository.
    viewModel {
        MatchedViewModel(
            get<CoroutineContextProvider>(),
            get<GetMatchedRideDetails>(),
            get<UserRepository>(),
            get<GetTurnByTurnNavigationUri>(),
            get<DeleteRideIntent>(),
            get<DeleteRideSequence>(),
            get<DeleteRideRecurrence>(),
            get<DeleteRideRecurringSequence>(),
            get<OnEditSingleIntent>(),
            get<OnEditRideIntentSequence>(),
            get<OnDuplicateRide>(),
            get<OnEditSingleIntentRecurrence>(),
            get<OnEditRideIntentRecurringSequence>(),
            get<ShareRideWithFollowers>(),
            get<GetChatStatus>(),
            get<Navigator>()
        )
    }
    // Shares its first three arguments with MatchedViewModel and adds only the Navigator.
    viewModel {
        PassengersViewModel(
            get<CoroutineContextProvider>(),
            get<GetMatchedRideDetails>(),
            get<UserRepository>(),
            get<Navigator>()
        )
    }
}
