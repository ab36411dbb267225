package com.elviren.profile.di

import com.elviren.profile.foreignprofile.AllPastRidesViewModel
import com.elviren.profile.myprofile.locations.LocationInfoViewModel
import com.elviren.profile.myprofile.locations.ModifyLocationViewModel
import com.elviren.profile.myprofile.settings.AboutYouViewModel
import com.elviren.profile.myprofile.settings.CompanyLocationsViewModel
import com.elviren.profile.myprofile.settings.GenderSettingsViewModel
import com.elviren.profile.myprofile.settings.ProfileInfoSettingsViewModel
import com.elviren.profile.myprofile.settings.VerifyTelephoneNumberViewModel
import com.elviren.profile.myprofile.vehicle.VehiclePreviewViewModel
import com.elviren.profile.myprofile.vehicle.VehiclePreviewViewModelOutsideOfFlowViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * View models are created per owning screen and kept across configuration changes, while each
 * single below is built lazily on first request and then shared by every view model that asks for
 * it.
 */
val myProfileModule = module {
    viewModel {
        MyRidesViewModel(
            coroutineContextProvider = get(),
            rideRepository = get(),
            setSelectedRide = get(),
        )
    }
    viewModel {
        VehiclePreviewViewModel(
            coroutineContextProvider = get(),
            getVehiclePreviewDetails = get(),
        )
    }
    viewModel {
        MyProfileViewModel(
            coroutineContextProvider = get(),
            getSelectedUserProfileInfo = get(),
            getUserFinishedRidesUseCase = get()
        )
    }
    // Each positional get() resolves by the type of the constructor parameter at that position, so
    // every one of those types needs its own definition in the container.
    viewModel {
        SettingsViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel{
        ProfileInfoSettingsViewModel(
            coroutineContextProvider = get(),
            getCurrentUserProfileInfoForEdit = get(),
            setFirstNameInSettings = get(),
            setLastNameInSettings = get(),
            setNickNameInSettings = get(),
            setProfilePictureInSettings = get(),
            deleteUserProfileImage = get(),
            resetTemporaryChangesInProfileInfo = get(),
            submitNewProfileInfoChange = get(),
            navigator = get()
        )
    }
    // As a single, any temporary profile edits this repository holds are seen by every screen,
    // which is why the settings view model is given an explicit reset step.
    single<ProfileInfoSettingsRepository> {
        // The two qualifiers pick different bindings of the profile data source. Swapping the
        // names would still compile and resolve, but would wire local storage where Firestore is
        // expected.
        ProfileInfoSettingsRepositoryImpl(
            localProfileDataSource = get(named(LOCAL_USER_PROFILE_DATA_SOURCE_NAME)),
            firestoreProfileDataSource = get(named(FIRESTORE_USER_PROFILE_DATA_SOURCE_NAME)),
            coroutineContextProvider = get()
        )
    }
    // This and the other Firestore-backed repositories get the same named data source instance, so
    // they all read and write through one shared source.
    single<LocationInfoRepository> {
        LocationInfoRepositoryImpl(
            firestoreProfileDataSource = get(named(FIRESTORE_USER_PROFILE_DATA_SOURCE_NAME)),
            coroutineContextProvider = get()
        )
    }
    single<CurrentUserProfileInfoSettingsRepository> {
        // Unlike its siblings, this repository also takes localDataRepository, so that type must
        // be defined somewhere in the container before this is first resolved.
        CurrentUserProfileInfoSettingsRepositoryImpl(
            firestoreProfileDataSource = get(named(FIRESTORE_USER_PROFILE_DATA_SOURCE_NAME)),
            coroutineContextProvider = get(),
            localDataRepository = get()
        )
    }
    viewModel {
        CommuteLengthViewModel(
            get()
        )
    }
    viewModel {
        MyTravelPartnersViewModel(get())
    }

    viewModel {
        LocationInfoViewModel(
            coroutineContextProvider = get(),
            getAllUserLocations = get()
        )
    }
    viewModel {
        ModifyLocationViewModel(
            coroutineContextProvider = get(),
            locationManager = get(),
            locationModificationRepository = get(),
            geoRepository = get(),
            previewLocation = get(),
            editSavedLocation = get(),
            deleteSavedLocation = get(),
            endEditingLocation = get(),
            navigator = get()
        )
    }
    viewModel {
        AboutYouViewModel(
            coroutineContextProvider = get(),
            getCurrentUserProfileData = get(),
            aboutYouInfoValidation = get(),
            allergiesTextValidation = get(),
            aboutYouRepository = get(),
            navigator = get()
        )
    }
    single<AboutYouInfoRepository> {
        AboutYouInfoRepositoryImpl(
            firestoreProfileDataSource = get(named(FIRESTORE_USER_PROFILE_DATA_SOURCE_NAME)),
            coroutineContextProvider = get()
        )
    }
    viewModel {
        VerifyTelephoneNumberViewModel(
            coroutineContextProvider = get(),
            sendPhoneVerificationSMS = get(),
            getTelephonyInfo = get(),
            tryVerifyPhoneNumber = get()
        )

    }
    viewModel {
        GenderSettingsViewModel(
            coroutineContextProvider = get(),
            getCurrentUserProfileDetailedInfoForEditing = get(),
            setGenderInSettings = get()
        )
    }
    viewModel {
        CompanyLocationsViewModel(
            contextProvider = get(),
            setChosenCompanySite = get(),
            filterSites = get(),
            getUserCompanyDetailsWithSelectedUserSite = get()
        )
    }
    viewModel{
        AllPastRidesViewModel(
            coroutineContextProvider = get(),
            getAllMatchedRidesWithAnotherUser = get()
        )
    }
    viewModel{
        VehiclePreviewViewModelOutsideOfFlowViewModel(
            coroutineContextProvider = get(),
            getMatchedRideDetails = get()
        )
    }
}
