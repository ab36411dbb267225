package com.elviren.navigation

import com.elviren.basedomain.model.AddressWithLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URLEncoder

/**
 * Each subtype fixes its full URI when constructed. Arguments are placed into the string by plain
 * interpolation, except the GenericSearch address JSON, which is percent-encoded first.
 */
sealed class DeepLinkDestination(private val protocol: String) {
    data object MyProfile: DeepLinkDestination("twogo://profile/myprofile")

    class ForeignUserProfile(profileId: String): DeepLinkDestination("twogo://profile/user?id=$profileId")

    class TwogoAlternative(id: String): DeepLinkDestination("twogo://twogoalternativedetails?id=$id")

    class PublicTransportAlternative(id: String): DeepLinkDestination("twogo://publictransportalternativedetails?id=$id")

    class Chat(groupId: String): DeepLinkDestination("twogo://chat?chatGroupId=$groupId")

    class RideIntentDetails(rideId: String): DeepLinkDestination("twogo://unmatchedRideDetails?rideId=$rideId")

    // The address is passed along as JSON in the deep link query.
    class GenericSearch(
        addressWithLocation: AddressWithLocation? = null,
        hint: Int = -1,
        iconRes: Int = -1,
        searchMode: String = SEARCH_MODE_DEFAULT,
        isDestination: Boolean = false,
    ): DeepLinkDestination("twogo://genericSearch?addressWithLocation=${URLEncoder.encode(addressWithLocationBuilder.toJson(addressWithLocation), "UTF-8").replace("+", "%20")}&hint=$hint&iconRes=$iconRes&searchMode=$searchMode&isDestination=$isDestination") {
        /**
         * The constants are written into the query exactly as they are, for example
         * searchMode=extended.
         */
        companion object {
            const val SEARCH_MODE_EXTENDED = "extended"
            const val SEARCH_MODE_DEFAULT = "default"
        }
    }

    data class SharedRide(val rideId: String): DeepLinkDestination("twogo://alternatives/sharedride/id=$rideId")

    /**
     * Booleans render as true or false, so AddLocation("work", true) gives
     * locationType=work&isFromFirstSteps=true.
     */
    data class AddLocation(val locationType: String, val isFromFirstSteps: Boolean): DeepLinkDestination("twogo://profile/add?locationType=$locationType&isFromFirstSteps=$isFromFirstSteps")

    /**
     * The constructor takes rideId first, but the URI lists vehicleId first: VehiclePreview("r1",
     * "v9") yields vehicleId=v9&rideId=r1.
     */
    class VehiclePreview(rideId: String, id: String): DeepLinkDestination("twogo://profile/vehiclePreview?vehicleId=$id&rideId=$rideId")

    class PassengerList(rideId: String): DeepLinkDestination("twogo://passengerList?rideId=$rideId")

    class RideDetails(rideId: String): DeepLinkDestination("twogo://rideDetails?rideId=$rideId")

    data object SharedRidesScreen: DeepLinkDestination("twogo://sharedRidesScreen")

    data object ForgotPassword: DeepLinkDestination("twogo://forgotpassword")

    data object WizardStart : DeepLinkDestination("twogo://wizard/start")

    data object WizardSummary : DeepLinkDestination("twogo://wizard/summary")

    data object AddVehicle : DeepLinkDestination("twogo://profile/vehicleAdd")

    data object AddPaymentEmail : DeepLinkDestination("twogo://settings/security/payment")

    data object AssignOrganisation : DeepLinkDestination("twogo://settings/assignCompany")

    data object PassengerSettings : DeepLinkDestination("twogo://settings/general/passenger")

    data object Help : DeepLinkDestination("twogo://settings/help")

    data object AddTelephoneNumberFirstSteps : DeepLinkDestination("twogo://firststeps/telephoneAddFirstSteps")

    data object AddTelephoneNumberSettings : DeepLinkDestination("twogo://firststeps/telephoneAddSettings")

    data object AddHomeFirstSteps : DeepLinkDestination("twogo://firststeps/homeAddFirstSteps")

    data object VerifyTelephoneNumber : DeepLinkDestination("twogo://profile/verifyPhone")

    /**
     * Returns the string fixed at construction, so the URI of an instance cannot change later.
     */
    val address: String get() = protocol

    companion object {

        /**
         * Built once and reused by every GenericSearch, with KotlinJsonAdapterFactory supplying a
         * reflection-based adapter for Kotlin classes. URLEncoder encodes a space as "+", which
         * GenericSearch then rewrites to %20. A literal plus in the JSON has already been escaped
         * as %2B, so it is left alone: a value "b c+d" comes out as b%20c%2Bd.
         */
        private val addressWithLocationBuilder: JsonAdapter<AddressWithLocation> = Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build().adapter(AddressWithLocation::class.java)
    }
}
