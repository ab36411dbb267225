/*
 * Errors form one sealed tree: the root holds cases without data plus ServerError, and nested
 * sealed classes group the errors of one feature each. Each group extends Failure, so a when can
 * handle a whole group with one "is Failure.ChatFailure" branch, or test single cases. An
 * exhaustive when over Failure needs a branch for each direct case and each group. Adding a case
 * or group therefore breaks such whens at compile time until they handle it. Object cases exist
 * once, so == is identity, while data cases compare by their fields.
 */
package com.elviren.basedomain.failure

import java.time.LocalDateTime

/**
 * Every error a use case or repository can return on the Left side of an Either. Cases without
 * data are objects, so callers compare them with == or match them in a when.
 */
sealed class Failure {
    /**
     * Cases without fields give a handler nothing but their type. ServerError below is the only
     * direct case of the root that carries data, a message string.
     */
    object Unknown : Failure()
    object ItemNotFound : Failure()
    object AccessTokenError : Failure()
    object NoActiveUser : Failure()
    object NoCurrentAppUser : Failure()
    object GPS : Failure()
    object Timeout : Failure()
    object Cancelled : Failure()
    object NetworkConnection : Failure()
    object DeprecatedUserAgent : Failure()
    object FirebaseToken : Failure()
    object MappingFailure : Failure()
    object AddressNotFound : Failure()
    object FailedToCalculateRoute : Failure()

    /** An error answer of the server that maps to no other failure; [message] is its text. */
    data class ServerError(val message: String) : Failure()

    /** Errors of the chat client and chat use cases. */
    sealed class ChatFailure : Failure() {
        /**
         * Grouped so one branch can cover every chat error. The group type is sealed, so a when
         * over ChatFailure alone must list all eight objects or use else.
         */
        object InitFailure : ChatFailure()
        object Login : ChatFailure()
        object ChatHistory : ChatFailure()
        object MissedMessages : ChatFailure()
        object NotificationRegistration : ChatFailure()
        object SendMessage : ChatFailure()
        object SendMessageExpressionFilter : ChatFailure()
        object InvalidMessage : ChatFailure()
    }

    /** Checks of the ride wizard's steps. */
    sealed class RideWizardFailure : Failure() {
        /**
         * Only the two collision cases at the end of this group hold data. As data classes they
         * are equal only when their overlap lists hold equal pairs in the same order. For example,
         * two failures each listing one pair of identical departure and arrival times compare
         * equal.
         */
        object NoOutwardsTripTimeSet : RideWizardFailure()
        object NoWaypointSet : RideWizardFailure()
        object NoRoleSelected : RideWizardFailure()
        object NoOwnVehicleSelected : RideWizardFailure()
        object PoolCarWithWrongRole : RideWizardFailure()
        object PoolCarWithoutReturnTrip : RideWizardFailure()
        object RentalVehicleInvalidData : RideWizardFailure()
        object StartIdenticalToEnd : RideWizardFailure()
        object StartTooCloseToEnd : RideWizardFailure()
        object DepartureTimeInThePast : RideWizardFailure()
        object ArrivalTimeBeforeDepartureTime : RideWizardFailure()
        object ArrivalLegBeforeDepartureLeg : RideWizardFailure()
        object TimeNotEnough : RideWizardFailure()

        /** The ride overlaps other rides; [overlaps] holds their departure and arrival times. */
        data class CollisionWithAnotherRide(
            val overlaps: List<Pair<LocalDateTime, LocalDateTime>>
        ) : RideWizardFailure()

        /** A recurring ride overlaps other rides on the given departure and arrival times. */
        data class RecurringCollisionWithAnotherRide(
            val overlaps: List<Pair<LocalDateTime, LocalDateTime>>
        ) : RideWizardFailure()
    }

    /** Errors the server gives when a ride intent or sequence is created or changed. */
    sealed class RideCreationFailure : Failure() {
        /**
         * Some names here resemble wizard checks, such as StartWaypointTooCloseToEndWaypoint
         * beside StartTooCloseToEnd. They are separate types in separate groups, so a branch on
         * RideWizardFailure never catches a RideCreationFailure, or the reverse.
         */
        object ConflictWithAnotherRideIntent : RideCreationFailure()
        object TimeIntervalTooSmall : RideCreationFailure()
        object InconsistentTimes : RideCreationFailure()
        object TimeInThePast : RideCreationFailure()
        object TimeBetweenLegsTooLong : RideCreationFailure()
        object StartWaypointTooCloseToEndWaypoint : RideCreationFailure()
        object ReturnDepartureDateBeforeOutwardsDepartureDate : RideCreationFailure()
        object ReturnDepartureTimeBeforeOutwardsDepartureTime : RideCreationFailure()
        object InvalidDepartureTime : RideCreationFailure()
        object InvalidArrivalTime : RideCreationFailure()
        object SequenceRequired : RideCreationFailure()
        object CarLicensePlateTooLong : RideCreationFailure()
        object CarLicensePlateAlreadyUsed : RideCreationFailure()
        object CarDescriptionTooLong : RideCreationFailure()
    }

    /**
     * VehicleValidationErrors below is typed List<Failure>, not List<ProfileFailure>. Its elements
     * may come from any group, including another VehicleValidationErrors, and the type allows an
     * empty list. Handlers must match each element as a plain Failure.
     */
    sealed class ProfileFailure : Failure() {
        object LocationNameAlreadyTaken : ProfileFailure()
        object InvalidName : ProfileFailure()
        object VehicleNumberPlateEmpty : ProfileFailure()
        object VehicleNumberPlateMissing : ProfileFailure()
        object VehicleNumberPlateIncorrect : ProfileFailure()
        object MakeModelEmpty : ProfileFailure()
        object MakeModelMissing : ProfileFailure()
        object UnableToGetProfile : ProfileFailure()
        object UnableToGetCompany : ProfileFailure()
        object UnableToSaveInfo : ProfileFailure()

        /** All checks of a vehicle that failed at once. */
        data class VehicleValidationErrors(val failures: List<Failure>) : ProfileFailure()
    }

    /**
     * Matched like the other groups, either as a whole with one is-check or object by object. No
     * case here carries the offending input.
     */
    sealed class LoginRegisterFailure : Failure() {
        object InvalidUserNameOrPassword : LoginRegisterFailure()
        object InvalidEmailAddress : LoginRegisterFailure()
        object UserAlreadyExists : LoginRegisterFailure()
        object UnverifiedEmailAddress : LoginRegisterFailure()
        object ForbiddenRegistrationEmail : LoginRegisterFailure()
        object RegistrationNotFoundFailure : LoginRegisterFailure()
        object InvalidUserId : LoginRegisterFailure()
        object InvalidRprq : LoginRegisterFailure()
        object EmailForPasswordResetNotFound : LoginRegisterFailure()
    }

    /**
     * Ten unrelated settings errors share this group, so a single SettingsFailure branch treats
     * logout, SMS and password errors alike unless single cases are matched first.
     */
    sealed class SettingsFailure : Failure() {
        object InvalidNameToBlock : SettingsFailure()
        object UserAlreadyBlocked : SettingsFailure()
        object TooManySMSResends : SettingsFailure()
        object NumberAlreadyVerified : SettingsFailure()
        object InvalidSMSCode : SettingsFailure()
        object WrongCurrentPassword : SettingsFailure()
        object LogoutFailure : SettingsFailure()
        object InvalidAccountDeletionInput : SettingsFailure()
        object FailedToFetchSettings : SettingsFailure()
        object DeleteAccountFailure : SettingsFailure()
    }

    sealed class LiveLocationFailure : Failure() {
        object LiveLocationEnded : LiveLocationFailure()
        object NoLocationShared : LiveLocationFailure()
    }

    /**
     * This NoVehicles and RideSearchFailure.NoVehicles share a simple name but are distinct
     * objects. Code must name the enclosing group to pick one, and == between them is false.
     */
    sealed class SharedRidesFailure : Failure() {
        object NoVehicles : SharedRidesFailure()
    }

    sealed class RideSearchFailure : Failure() {
        object NoVehicles : RideSearchFailure()
    }

    /**
     * Branch order matters when matching: an "is RatingFailure" branch placed before a single
     * rating case hides that case.
     */
    sealed class RatingFailure : Failure() {
        object RatingFeatureDisabled : RatingFailure()
        object MinimumAmountOfRatingsNotReached : RatingFailure()
        object EmptyAnnotations : RatingFailure()
    }

    sealed class PaymentFailure : Failure() {
        object EmptyUsername : PaymentFailure()
        object TooLong : PaymentFailure()
        object MissingMandatoryLetter : PaymentFailure()
        object ContainsSpecialCharacters : PaymentFailure()
    }

    /**
     * This group and the ones below each hold one case. They are still sealed groups, so a branch
     * written for the group also covers any case added to it later.
     */
    sealed class PoiFailure : Failure() {
        object InvalidPOIName : PoiFailure()
    }

    sealed class OptionalMatchingFailure : Failure() {
        object OptionalMatchingNotAvailable : OptionalMatchingFailure()
    }

    sealed class NewSearchFailure : Failure() {
        object NotEnoughCharactersForSearch : NewSearchFailure()
    }

    sealed class OrgAssignmentFailure : Failure() {
        object QRCodeParseError : OrgAssignmentFailure()
    }
}
