package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.alternatives.GetBasicPublicTransportAlternatives
import com.elviren.basedomain.usecase.alternatives.GetBasicTwogoAlternatives
import com.elviren.basedomain.usecase.alternatives.GetDetailedPublicTransportAlternative
import com.elviren.basedomain.usecase.alternatives.GetDetailedSharedRideFromExternalOpen
import com.elviren.basedomain.usecase.alternatives.GetDetailedTwogoAlternative
import com.elviren.basedomain.usecase.alternatives.GetSharedRides
import com.elviren.basedomain.usecase.home.DeleteRideIntent
import com.elviren.basedomain.usecase.home.DeleteRideRecurrence
import com.elviren.basedomain.usecase.home.DeleteRideRecurringSequence
import com.elviren.basedomain.usecase.home.DetermineWhetherPinShortcut
import com.elviren.basedomain.usecase.home.DeleteRideSequence
import com.elviren.basedomain.usecase.home.RideDeleteEditOptionsGetter
import com.elviren.basedomain.usecase.loginregister.ResetPasswordForUser
import com.elviren.basedomain.usecase.profile.GetCurrentUserProfileDataWithGamificationCta
import com.elviren.basedomain.usecase.profile.GetPassengerData
import com.elviren.basedomain.usecase.profile.GetPastMatchedRideWithAnotherUser
import com.elviren.basedomain.usecase.ridewizard.CalculateOutwardsArrivalTime
import com.elviren.basedomain.usecase.ridewizard.CalculateReturnArrivalTime
import com.elviren.basedomain.usecase.ridewizard.OnAddStopoverReturnTrip
import com.elviren.basedomain.usecase.ridewizard.OnChangeStopoverReturnTrip
import com.elviren.basedomain.usecase.ridewizard.OnDeleteReturnTripComment
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripArrivalAfterMidnight
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripArrivalTimeChanged
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripDepartureDateChanged
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripDepartureTimeChanged
import com.elviren.basedomain.usecase.ridewizard.OnOwnVehicleChoice
import com.elviren.basedomain.usecase.ridewizard.OnPoolCarReturnTripChangeAccepted
import com.elviren.basedomain.usecase.ridewizard.OnPoolCarRoleChangeAccepted
import com.elviren.basedomain.usecase.ridewizard.OnPoolVehicleSelected
import com.elviren.basedomain.usecase.ridewizard.OnRecurrenceWeekdaySelected
import com.elviren.basedomain.usecase.ridewizard.OnRemoveStopoverReturnTrip
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripArrivalAfterMidnight
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripArrivalTimeChanged
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripCheckedChange
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripCommentSubmitted
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripDepartureDateChanged
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripDepartureTimeChanged
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripEndAddressSubmitted
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripNavigateNext
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripNextDaySelected
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripStartAddressSubmitted
import com.elviren.basedomain.usecase.ridewizard.OnRideSeriesEndDateChanged
import com.elviren.basedomain.usecase.settings.GetFormattedImprintPrivacyAndTOS
import com.elviren.basedomain.usecase.settings.SetNotificationsForCategory
import org.koin.core.module.Module

/**
 * Registers every use case of the domain layer as a Koin factory (a new instance per injection):
 * those with a factory or definition in this package through it, the others from their
 * constructors.
 */
val useCaseModuleDefinition: Module.() -> Unit = {
    factory { AboutYouInfoValidationFactory(this, it) }
    factory { AcceptRideSearchResultFactory(this, it) }
    factory { AcceptSharedRideFactory(this, it) }
    factory { AcceptSharedRideFromInviteFactory(this, it) }
    factory { AcceptTwogoAlternativeFactory(this, it) }
    factory { AddHomeLocationFactory(this, it) }
    factory { AddNewUserVehicleDefinition(this, it) }
    factory { AddWorkLocationFactory(this, it) }
    factory { AllergiesTextValidationFactory(this, it) }
    factory { AssignUserToCompanySiteFactory(this, it) }
    factory { AssignUserToSiteFactory(this, it) }
    factory { BlacklistAndUnfollowPersonFactory(this, it) }
    factory { BlockPersonFactory(this, it) }
    factory { ChangeUserPasswordFactory(this, it) }
    factory { CheckIfHomeAddressPresentAfterLoginFactory(this, it) }
    factory { CheckIfHomeAddressPresentFactory(this, it) }
    factory { CheckIfShouldShowPhoneNumberCtaFactory(this, it) }
    factory { CheckIfTelephoneNumberPresentAndVerifiedFactory(this, it) }
    factory { CheckIfWorkAddressPresentFactory(this, it) }
    factory { CheckLiveLocationStatusFactory(this, it) }
    factory { CheckRideAlternativesFactory(this, it) }
    factory { CheckWhereToNavigateFromSplashScreenAfterRefreshingTokenAndDetermineAppThemeFactory(this, it) }
    factory { ClearEmailForInitiatedPasswordResetDefinition(this, it) }
    factory { ClearEmailPendingVerificationDefinition(this, it) }
    factory { ClearRideSearchStateFactory(this, it) }
    factory { CreateSavedLocationFactory(this, it) }
    factory { DeleteAccountFactory(this, it) }
    factory { DeleteSavedLocationFactory(this, it) }
    factory { DeleteSearchEntryFactory(this, it) }
    factory { DeleteTelephoneNumberFactory(this, it) }
    factory { DeleteUserPaymentEmailFactory(this, it) }
    factory { DeleteUserProfileImageDefinition(this, it) }
    factory { DeleteUserVehicleDefinition(this, it) }
    factory { DeleteUserVehicleImageDefinition(this, it) }
    factory { EditSavedLocationFactory(this, it) }
    factory { EndEditingLocationFactory(this, it) }
    factory { ExcludeRideFromLiveLocationDriverFactory(this, it) }
    factory { FilterFollowSuggestionsFactory(this, it) }
    factory { FilterSitesFactory(this, it) }
    factory { FinishFirstStepsAccountInitialisationFactory(this, it) }
    factory { FollowPersonFactory(this, it) }
    factory { GetActiveCampaignsFactory(this, it) }
    factory { GetAllMatchedRidesWithAnotherUserFactory(this, it) }
    factory { GetAllUserLocationsFactory(this, it) }
    factory { GetAllUserVehiclesFactory(this, it) }
    factory { GetBlockedPeopleFactory(this, it) }
    factory { GetChatDataFactory(this, it) }
    factory { GetChatStatusFactory(this, it) }
    factory { GetContactEmailFAQAndContactPhoneNumFactory(this, it) }
    factory { GetCostItemsStateFactory(this, it) }
    factory { GetCurrentUserProfileDataFactory(this, it) }
    factory { GetCurrentUserProfileDetailedInfoForEditingFactory(this, it) }
    factory { GetCurrentUserRatingFactory(this, it) }
    factory { GetDetailedFollowingAndFollowersFactory(this, it) }
    factory { GetDetailedRideSearchResultFactory(this, it) }
    factory { GetDetailedSharedRideFactory(this, it) }
    factory { GetEmailForInitiatedPasswordResetDefinition(this, it) }
    factory { GetEmailPendingVerificationDefinition(this, it) }
    factory { GetFollowSuggestionsFactory(this, it) }
    factory { GetForeignUserRatingByIdFactory(this, it) }
    factory { GetFormattedTouAndPrivacyUrlFactory(this, it) }
    factory { GetGeneralRideSettingsFactory(this, it) }
    factory { GetIsLadiesOnlyStateFactory(this, it) }
    factory { GetLastPeopleTravelledWithFactory(this, it) }
    factory { GetLotteryInNotificationsStatusFactory(this, it) }
    factory { GetMatchedRideDetailsFactory(this, it) }
    factory { GetMissedChatNotificationsFactory(this, it) }
    factory { GetNotificationStreamFactory(this, it) }
    factory { GetNotificationSubscriptionsFactory(this, it) }
    factory { GetOptionalMatchingForIntentFactory(this, it) }
    factory { GetPassengerRideSettingsFactory(this, it) }
    factory { GetPayPalMeInfoLinkFactory(this, it) }
    factory { GetPendingRatingsCountFactory(this, it) }
    factory { GetPointsRankingFactory(this, it) }
    factory { GetQuickAccessAddressesFactory(this, it) }
    factory { GetRegionSettingsFactory(this, it) }
    factory { GetRideDriverSettingsWithSettingsEditabilityFactory(this, it) }
    factory { GetRideSearchStateFactory(this, it) }
    factory { GetSchwarzGroupLotteryParticipationDetailsFactory(this, it) }
    factory { GetSiteAssignmentDataFactory(this, it) }
    factory { GetSixtBannerStatusFactory(this, it) }
    factory { GetStepsForWizardPageFactory(this, it) }
    factory { GetTelephonyInfoFactory(this, it) }
    factory { GetTravelWithCircleFactory(this, it) }
    factory { GetTurnByTurnNavigationUriFactory(this, it) }
    factory { GetUnmatchedRideDetailsFactory(this, it) }
    factory { GetUserCompanyDetailsWithSelectedUserSiteDefinition(this, it) }
    factory { GetUserCompanyInfoFactory(this, it) }
    factory { GetUserEmailFactory(this, it) }
    factory { GetUserNameForGreetingFactory(this, it) }
    factory { GetUserPastRidesFactory(this, it) }
    factory { GetUserPaymentUsernameFactory(this, it) }
    factory { GetUserUpcomingRidesFactory(this, it) }
    factory { GetVehiclePreviewDetailsDefinition(this, it) }
    factory { HandleDeepLinkFactory(this, it) }
    factory { InitLocalSettingsOnStartFactory(this, it) }
    factory { InitiatePasswordResetFactory(this, it) }
    factory { LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignmentFactory(this, it) }
    factory { LogoutFactory(this, it) }
    factory { ModifyUserVehicleDefinition(this, it) }
    factory { OnAddStopoverFactory(this, it) }
    factory { OnBusinessTripSelectedFactory(this, it) }
    factory { OnChangeStopoverFactory(this, it) }
    factory { OnCostSharingSelectedFactory(this, it) }
    factory { OnCreateClickedFactory(this, it) }
    factory { OnCreateMissingRideFactory(this, it) }
    factory { OnCreateRideAttemptFactory(this, it) }
    factory { OnDeleteOutwardsTripCommentFactory(this, it) }
    factory { OnDeleteOutwardsTripEndAddressFactory(this, it) }
    factory { OnDeleteOutwardsTripStartAddressFactory(this, it) }
    factory { OnDetourChangedFactory(this, it) }
    factory { OnDuplicateRideFactory(this, it) }
    factory { OnEditRideIntentRecurringSequenceFactory(this, it) }
    factory { OnEditRideIntentSequenceFactory(this, it) }
    factory { OnEditSingleIntentFactory(this, it) }
    factory { OnEditSingleIntentRecurrenceFactory(this, it) }
    factory { OnLadiesOnlySelectedFactory(this, it) }
    factory { OnMatchedRidePeopleClickedFactory(this, it) }
    factory { OnOptionalMatchingSelectedFactory(this, it) }
    factory { OnOutwardsTripCommentSubmittedFactory(this, it) }
    factory { OnOutwardsTripEndAddressNextPageFactory(this, it) }
    factory { OnOutwardsTripEndAddressSubmittedFactory(this, it) }
    factory { OnOutwardsTripRouteValidationFactory(this, it) }
    factory { OnOutwardsTripStartAddressSubmittedFactory(this, it) }
    factory { OnOutwardsTripTimeValidationFactory(this, it) }
    factory { OnQuickAccessEndSelectedFactory(this, it) }
    factory { OnQuickAccessStartSelectedFactory(this, it) }
    factory { OnRemoveStopoverFactory(this, it) }
    factory { OnRentalVehicleChangedFactory(this, it) }
    factory { OnReturnTripRouteValidationFactory(this, it) }
    factory { OnReturnTripTimeValidationFactory(this, it) }
    factory { OnRideTypeSelectedFactory(this, it) }
    factory { OnRideWizardClosedFactory(this, it) }
    factory { OnRoleSelectedFactory(this, it) }
    factory { OnSeatsChangedFactory(this, it) }
    factory { OnValidateVehiclePageFactory(this, it) }
    factory { OnVehicleInputFactory(this, it) }
    factory { ParseQRCodeFactory(this, it) }
    factory { PersistUserPaymentEmailFactory(this, it) }
    factory { PickSearchLocationFactory(this, it) }
    factory { PreviewLocationFactory(this, it) }
    factory { RateUserFactory(this, it) }
    factory { RawChatMessageToChatMessageMapperFactory(this, it) }
    factory { RefreshMissedMessagesFactory(this, it) }
    factory { RegisterUserAndSendVerificationMailFactory(this, it) }
    factory { ResendPasswordResetEmailFactory(this, it) }
    factory { ResetTemporaryChangesInProfileInfoFactory(this, it) }
    factory { ResolveCoordinatesToAddressFactory(this, it) }
    factory { RideTimeCheckerFactory(this, it) }
    factory { SaveSearchLocationFactory(this, it) }
    factory { SearchForLocationNewFactory(this, it) }
    factory { SearchForRidesFactory(this, it) }
    factory { SearchPointOfInterestLocationsFactory(this, it) }
    factory { SecurityOptionsFactory(this, it) }
    factory { SendMessageFactory(this, it) }
    factory { SendPhoneVerificationSMSFactory(this, it) }
    factory { SendVerificationMailFactory(this, it) }
    factory { SetAllMessagesReadFactory(this, it) }
    factory { SetChatSessionIdFactory(this, it) }
    factory { SetChosenCompanySiteDefinition(this, it) }
    factory { SetCommunicationLanguageFactory(this, it) }
    factory { SetCurrentlyEditedLocationAddressFactory(this, it) }
    factory { SetDistanceUnitDefinition(this, it) }
    factory { SetDriverRideSettingsFactory(this, it) }
    factory { SetFirstNameInSettingsFactory(this, it) }
    factory { SetGenderInSettingsDefinition(this, it) }
    factory { SetGeneralRideSettingsFactory(this, it) }
    factory { SetLastNameInSettingsFactory(this, it) }
    factory { SetLastRegistrationAndSendVerificationMailFactory(this, it) }
    factory { SetLeaderboardStatusFactory(this, it) }
    factory { SetLotteryStatusFactory(this, it) }
    factory { SetMessageAsReadFactory(this, it) }
    factory { SetNickNameInSettingsDefinition(this, it) }
    factory { SetNumberTelephoneNumberFactory(this, it) }
    factory { SetPassengerRideSettingsFactory(this, it) }
    factory { SetPreferredDateTimeLocaleFactory(this, it) }
    factory { SetProfilePictureInSettingsDefinition(this, it) }
    factory { SetRideAsSeenFactory(this, it) }
    factory { ShareRideWithFollowersFactory(this, it) }
    factory { ShouldShowNotificationAndWhereToRedirectAfterFactory(this, it) }
    factory { SkipOrgAssignmentFactory(this, it) }
    factory { SkipRatingUserFactory(this, it) }
    factory { SubmitNewProfileInfoChangeFactory(this, it) }
    factory { SubmitOptionalMatchingFactory(this, it) }
    factory { SuggestAnnotationsDefinition(this, it) }
    factory { SwitchStartAndEndFactory(this, it) }
    factory { TryVerifyPhoneNumberFactory(this, it) }
    factory { UnblockPersonFactory(this, it) }
    factory { UnfollowPersonFactory(this, it) }
    factory { UpdateRideSearchHistoryFactory(this, it) }
    factory { UploadProfilePictureFactory(this, it) }
    factory { UserDataFetcherFactory(this, it) }
    factory { ValidateAccountDeletionFactory(this, it) }
    factory { ValidatePaymentFactory(this, it) }
    factory { CalculateOutwardsArrivalTime(get(), get()) }
    factory { CalculateReturnArrivalTime(get(), get()) }
    factory { DeleteRideIntent(get()) }
    factory { DeleteRideRecurrence(get()) }
    factory { DeleteRideRecurringSequence(get()) }
    factory { DetermineWhetherPinShortcut(get(), get(), get()) }
    factory { DeleteRideSequence(get()) }
    factory { GetBasicPublicTransportAlternatives(get()) }
    factory { GetBasicTwogoAlternatives(get()) }
    factory { GetCurrentUserProfileDataWithGamificationCta(get(), get()) }
    factory { GetDetailedPublicTransportAlternative(get(), get()) }
    factory { GetDetailedSharedRideFromExternalOpen(get(), get(), get(), get()) }
    factory { GetDetailedTwogoAlternative(get(), get()) }
    factory { GetFormattedImprintPrivacyAndTOS(get()) }
    factory { GetPassengerData(get(), get(), get(), get()) }
    factory { GetPastMatchedRideWithAnotherUser(get(), get(), get()) }
    factory { GetSharedRides(get(), get(), get(), get()) }
    factory { OnAddStopoverReturnTrip(get()) }
    factory { OnChangeStopoverReturnTrip(get()) }
    factory { OnDeleteReturnTripComment(get()) }
    factory { OnOutwardsTripArrivalAfterMidnight(get()) }
    factory { OnOutwardsTripArrivalTimeChanged(get()) }
    factory { OnOutwardsTripDepartureDateChanged(get()) }
    factory { OnOutwardsTripDepartureTimeChanged(get()) }
    factory { OnOwnVehicleChoice(get()) }
    factory { OnPoolCarReturnTripChangeAccepted(get()) }
    factory { OnPoolCarRoleChangeAccepted(get()) }
    factory { OnPoolVehicleSelected(get()) }
    factory { OnRecurrenceWeekdaySelected(get()) }
    factory { OnRemoveStopoverReturnTrip(get()) }
    factory { OnReturnTripArrivalAfterMidnight(get()) }
    factory { OnReturnTripArrivalTimeChanged(get()) }
    factory { OnReturnTripCheckedChange(get()) }
    factory { OnReturnTripCommentSubmitted(get()) }
    factory { OnReturnTripDepartureDateChanged(get()) }
    factory { OnReturnTripDepartureTimeChanged(get()) }
    factory { OnReturnTripEndAddressSubmitted(get()) }
    factory { OnReturnTripNavigateNext(get()) }
    factory { OnReturnTripNextDaySelected(get()) }
    factory { OnReturnTripStartAddressSubmitted(get()) }
    factory { OnRideSeriesEndDateChanged(get()) }
    factory { ResetPasswordForUser(get()) }
    factory { RideDeleteEditOptionsGetter(get()) }
    factory { SetNotificationsForCategory(get()) }
}
