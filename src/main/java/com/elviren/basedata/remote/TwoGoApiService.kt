/*
 * Declares the Retrofit contract through which the app talks to a set of backend services, each
 * reached under its own versioned path prefix: user data, notification settings, cars, saved
 * places, ratings, ride intents and recurrences, trips and live location, communities, geocoding
 * and routing, campaigns, chat and gamification. A Retrofit instance builds the implementation.
 * Each suspend method becomes one HTTP request whose reply the converter parses into the declared
 * return type, most often a BaseResponse wrapper. Many methods carry a requestId query parameter
 * whose default comes from the private generateRequestId, so callers that omit it send a fresh
 * random id on each call. The companion holds a query name and default query values used by the
 * geocoding and transit calls.
 */
package com.elviren.basedata.remote

import com.elviren.basedata.remote.model.AssignSiteRemote
import com.elviren.basedata.remote.model.BlacklistEntryRemote
import com.elviren.basedata.remote.model.CampaignRemote
import com.elviren.basedata.remote.model.ChatCredentialsRequest
import com.elviren.basedata.remote.model.ChatCredentialsResponse
import com.elviren.basedata.remote.model.CommunityIntentRemote
import com.elviren.basedata.remote.model.CreateBlacklistEntryRequest
import com.elviren.basedata.remote.model.CreateChatUserRequest
import com.elviren.basedata.remote.model.CreateChatUserResponse
import com.elviren.basedata.remote.model.CreateRatingRequestRemote
import com.elviren.basedata.remote.model.CreateRideIntentRemoteRequest
import com.elviren.basedata.remote.model.DecisionRemoteRequest
import com.elviren.basedata.remote.model.DeleteUserPictureResult
import com.elviren.basedata.remote.model.FollowUserRemoteRequest
import com.elviren.basedata.remote.model.GetLiveLocationRemoteResponse
import com.elviren.basedata.remote.model.HealthCheckRemote
import com.elviren.basedata.remote.model.InitializeFirstTimeUserRequest
import com.elviren.basedata.remote.model.MatchedRideRemote
import com.elviren.basedata.remote.model.MemberRemote
import com.elviren.basedata.remote.model.NoContent
import com.elviren.basedata.remote.model.NotificationSubscriptionsRemote
import com.elviren.basedata.remote.model.NotificationTypesRemote
import com.elviren.basedata.remote.model.POIItemRemoteRequest
import com.elviren.basedata.remote.model.POIItemRemoteResponse
import com.elviren.basedata.remote.model.PendingRatingTripRemoteResponse
import com.elviren.basedata.remote.model.PersonRemoteItemRequest
import com.elviren.basedata.remote.model.PersonRemoteItemResponse
import com.elviren.basedata.remote.model.PublicTransportRemoteResponse
import com.elviren.basedata.remote.model.RankingCategorizedRemote
import com.elviren.basedata.remote.model.RegionRemoteRequest
import com.elviren.basedata.remote.model.RegisterDeviceRemote
import com.elviren.basedata.remote.model.RideDecisionRemote
import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedata.remote.model.RideIntentSuggestionRemoteResponse
import com.elviren.basedata.remote.model.RideIntentTemplateWithRecurrenceRequest
import com.elviren.basedata.remote.model.RideIntentTemplateWithRecurrenceResponse
import com.elviren.basedata.remote.model.RideSearchResultRemote
import com.elviren.basedata.remote.model.RouteInfoRemote
import com.elviren.basedata.remote.model.SearchLocationRemote
import com.elviren.basedata.remote.model.QuickSearchResultRemote
import com.elviren.basedata.remote.model.SetLiveLocationRemoteRequest
import com.elviren.basedata.remote.model.SetOptIn
import com.elviren.basedata.remote.model.SetSiteViaId
import com.elviren.basedata.remote.model.ShareIntentWithCommunityRequest
import com.elviren.basedata.remote.model.SkipRatingRequestRemote
import com.elviren.basedata.remote.model.SuggestedSiteRemote
import com.elviren.basedata.remote.model.TwogoAlternativesRemoteResponse
import com.elviren.basedata.remote.model.UnfollowUserRemoteRequest
import com.elviren.basedata.remote.model.UpdateRideIntentRemoteRequest
import com.elviren.basedata.remote.model.UserPropertyRemote
import com.elviren.basedata.remote.model.UserRankingCategorizedRemote
import com.elviren.basedata.remote.model.UserRatingRemote
import com.elviren.basedata.remote.model.VehicleRemoteRequest
import com.elviren.basedata.remote.model.VehicleRemoteResponse
import com.elviren.basedata.remote.model.VerifySMSCodeRequest
import com.elviren.basedata.remote.model.VerifySMSCodeResponse
import com.elviren.basedata.remote.model.VerifySMSRequest
import com.elviren.basedata.remote.model.VerifySMSResponse
import com.elviren.basedata.remote.model.base.BaseResponse

import kotlin.random.Random

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TwoGoApiService {

    /**
     * Values must be const val to appear inside annotation arguments, as API_KEY_KEY and the
     * public transport defaults do below; the service prefixes match the leading segment of the
     * endpoint paths.
     */
    companion object {
        /**
         * Query parameter name under which resolveCoordinatesToAddress sends its key.
         */
        const val API_KEY_KEY = "api-key"
        /**
         * Default for that key argument; a caller may pass its own value instead.
         */
        const val API_KEY = "API_KEY_PLACEHOLDER"

        /**
         * These prefixes have no leading slash, and neither do the endpoint paths. Retrofit
         * requires the base URL to end in a slash and appends such relative paths after it.
         */
        const val POI_SERVICE = "twogo-poiservice/v1"
        const val SITE_SERVICE = "twogo-siteservice/v1"
        const val USER_SERVICE = "twogo-userdataservice/v1"
        const val NOTIF_CONFIG = "twogo-nconfigservice/v1"
        const val CAR_SERVICE = "twogo-carservice/v1"
        const val ROUTING_SERVICE = "twogo-routingservice/v1"
        const val GEO_SERVICE = "twogo-geolocationservice/v1"
        const val LOCATION_SERVICE = "twogo-locationservice/v1"
        const val INTENT_SERVICE = "twogo-rideintentservice/v1"
        const val TRIP_SERVICE = "twogo-tripservice/v1"
        const val PROPOSAL_SERVICE = "twogo-proposalservice/v1"
        const val SYSTEM_SERVICE = "twogo-systemservice/v1"
        const val RATING_SERVICE = "twogo-ratingservice/v1"
        const val GAMIFICATION_SERVICE = "twogo-gamificationservice/v1"
        const val COMMUNITY_SERVICE = "twogo-communityservice/v1"
        const val CAMPAIGN_SERVICE = "twogo-campaignservice/v1"
        const val CHAT_SERVICE = "twogo-chatservice/v1"

        const val USER_PROPERTY_SERVICE = "twogo-userpropertyservice/v1"

        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"

        /**
         * Default for the alternatives query of getPublicTransportAlternatives, kept as a String
         * because it is sent as query text.
         */
        const val PUBLIC_TRANSPORT_ALTERNATIVES = "5"
        /**
         * Comma-separated list of response parts the transit endpoint is asked for by default.
         */
        const val PUBLIC_TRANSPORT_RETURN = "polyline,travelSummary,fares"
        /**
         * Default comma-separated transit modes; a caller passing modes replaces the whole list
         * rather than adding to it.
         */
        const val PUBLIC_TRANSPORT_ALTERNATIVES_DEFAULT_MODES =
            "highSpeedTrain,intercityTrain,interRegionalTrain,regionalTrain,cityTrain,subway,lightRail,monorail,bus,privateBus,busRapid"
        const val PUBLIC_TRANSPORT_UNIT = "metric"
    }

    /**
     * Creates the user record on first use; the reply carries the resulting person data.
     */
    @POST("twogo-userdataservice/v1/users")
    suspend fun initializeUser(@Body data: InitializeFirstTimeUserRequest): BaseResponse<PersonRemoteItemResponse>

    /**
     * setUserProfileData and setRegionSettings send a PUT to the same endpoint and differ only in
     * the body type that gets serialized; both parse the reply as PersonRemoteItemResponse.
     */
    @PUT("twogo-userdataservice/v1/users")
    suspend fun setUserProfileData(@Body data: PersonRemoteItemRequest): BaseResponse<PersonRemoteItemResponse>

    @PUT("twogo-userdataservice/v1/users")
    suspend fun setRegionSettings(@Body data: RegionRemoteRequest): BaseResponse<PersonRemoteItemResponse>

    /**
     * Two assignSite overloads hit the same endpoint. Kotlin picks one by the body argument's
     * type, AssignSiteRemote here and SetSiteViaId below, and their parameter orders differ, so
     * positional calls must follow the chosen signature.
     */
    @POST("twogo-userdataservice/v1/users/{userId}/assign")
    suspend fun assignSite(
        @Path("userId") userId: String,
        @Body assignSiteRemote: AssignSiteRemote,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<PersonRemoteItemResponse>

    /**
     * Same URL and reply as the overload above; here the body comes first and userId second.
     */
    @POST("twogo-userdataservice/v1/users/{userId}/assign")
    suspend fun assignSite(
        @Body siteRequest: SetSiteViaId,
        @Path("userId") userId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<PersonRemoteItemResponse>

    /**
     * The reply payload is read as a plain String inside BaseResponse, as in the other delete
     * endpoints here that return String.
     */
    @DELETE("twogo-userdataservice/v1/users/{userId}")
    suspend fun deleteAccount(@Path("userId") userId: String): BaseResponse<String>

    /**
     * Each invocation that omits requestId evaluates generateRequestId anew, giving a decimal
     * string from "0" to "2147483647". Draws are independent, so two calls can carry the same id.
     */
    @DELETE("twogo-userdataservice/v1/users/{userId}/images")
    suspend fun deleteUserProfileImage(
        @Path("userId") userId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<DeleteUserPictureResult>

    /**
     * getRegionSettings and getUserProfileAndSettings issue the identical GET and parse the same
     * type; which fields each caller reads is up to that caller.
     */
    @GET("twogo-userdataservice/v1/users/{userId}")
    suspend fun getRegionSettings(@Path("userId") userId: String): BaseResponse<PersonRemoteItemResponse>

    @GET("twogo-userdataservice/v1/users/{userId}")
    suspend fun getUserProfileAndSettings(@Path("userId") userId: String): BaseResponse<PersonRemoteItemResponse>

    /**
     * Unlike the user endpoints above, userId goes in the query string rather than the path;
     * verifySMSCode posts to the sibling verify path in the same way.
     */
    @POST("twogo-userdataservice/v1/users/contacts/resend")
    suspend fun sendVerificationSMS(
        @Body data: VerifySMSRequest,
        @Query("userId") userId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<VerifySMSResponse>

    @POST("twogo-userdataservice/v1/users/contacts/verify")
    suspend fun verifySMSCode(
        @Body data: VerifySMSCodeRequest,
        @Query("userId") userId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<VerifySMSCodeResponse>

    /**
     * Targets the separate user-property prefix and, unlike most calls here, sends no requestId;
     * the reply is parsed as the same UserPropertyRemote type that was sent.
     */
    @PUT("twogo-userpropertyservice/v1/users/{userId}/properties")
    suspend fun setUserProperty(
        @Path("userId") userId: String,
        @Body body: UserPropertyRemote
    ): BaseResponse<UserPropertyRemote>

    /**
     * The device id is a path segment while the registration data travels in the body; the reply
     * is parsed as RegisterDeviceRemote.
     */
    @POST("twogo-userdataservice/v1/users/devices/{deviceId}")
    suspend fun createUserDevice(
        @Body registerDevice: RegisterDeviceRemote,
        @Path("deviceId") deviceId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<RegisterDeviceRemote>

    /**
     * updateSubscriptions sends a NotificationSubscriptionsRemote, the same type
     * getAllSubscriptions returns, so a fetched object can be edited and sent back. Types are read
     * separately through getAllTypes.
     */
    @GET("twogo-nconfigservice/v1/subscriptions")
    suspend fun getAllSubscriptions(
        @Query("userId") userId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<NotificationSubscriptionsRemote>

    @GET("twogo-nconfigservice/v1/types")
    suspend fun getAllTypes(
        @Query("userId") userId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<NotificationTypesRemote>

    @PUT("twogo-nconfigservice/v1/subscriptions")
    suspend fun updateSubscriptions(
        @Body newTypes: NotificationSubscriptionsRemote,
        @Query("userId") userId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<NotificationSubscriptionsRemote>

    /**
     * Create and edit both take a VehicleRemoteRequest body and a userId query and differ only in
     * POST versus PUT; editVehicleForUser has no carId path segment.
     */
    @POST("twogo-carservice/v1/cars")
    suspend fun createVehicleForUser(
        @Body vehicleRemote: VehicleRemoteRequest,
        @Query("userId") userId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<VehicleRemoteResponse>

    @DELETE("twogo-carservice/v1/cars/{carId}")
    suspend fun deleteVehicle(
        @Path("carId") carId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<String>

    /**
     * Unlike deleteVehicle, which reads a String payload, removing the image returns the vehicle
     * as VehicleRemoteResponse.
     */
    @DELETE("twogo-carservice/v1/cars/{carId}/images")
    suspend fun deleteVehicleImage(
        @Path("carId") carId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<VehicleRemoteResponse>

    @GET("twogo-carservice/v1/cars/{carId}")
    suspend fun getVehicleDetails(
        @Path("carId") carId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<VehicleRemoteResponse>

    /**
     * Returns every vehicle the endpoint lists for that user, as a list inside one BaseResponse.
     */
    @GET("twogo-carservice/v1/cars")
    suspend fun getAllVehiclesForUser(
        @Query("userId") userId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<List<VehicleRemoteResponse>>

    @PUT("twogo-carservice/v1/cars")
    suspend fun editVehicleForUser(
        @Body vehicleRemote: VehicleRemoteRequest,
        @Query("userId") userId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<VehicleRemoteResponse>

    /**
     * The type=user query is part of the path literal, and Retrofit appends requestId after it,
     * giving for example pois?type=user&requestId=42.
     */
    @POST("twogo-poiservice/v1/pois?type=user")
    suspend fun createSavedLocation(
        @Body poiRemote: POIItemRemoteRequest,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<POIItemRemoteResponse>

    @PUT("twogo-poiservice/v1/pois?type=user")
    suspend fun editSavedLocation(
        @Body poiRemote: POIItemRemoteRequest,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<POIItemRemoteResponse>

    /**
     * {poiId} is replaced in the path part, ahead of the fixed ?type=user query.
     */
    @DELETE("twogo-poiservice/v1/pois/{poiId}?type=user")
    suspend fun deleteSavedLocation(
        @Path("poiId") poiId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<String>

    /**
     * The userId argument is sent under the query name ownerId.
     */
    @GET("twogo-poiservice/v1/pois?type=user")
    suspend fun getUserSavedLocations(
        @Query("ownerId") userId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<List<POIItemRemoteResponse>>

    /**
     * Sends no user id; the type=global literal selects the shared points of interest.
     */
    @GET("twogo-poiservice/v1/pois?type=global")
    suspend fun getAllLocations(@Query("requestId") requestId: String = generateRequestId()): BaseResponse<List<POIItemRemoteResponse>>

    /**
     * Rating reads send the user id as a query and no requestId.
     */
    @GET("twogo-ratingservice/v1/ratings/unratedtrips")
    suspend fun getUnratedTripsForUser(@Query("userId") userId: String): BaseResponse<List<PendingRatingTripRemoteResponse>>

    @GET("twogo-ratingservice/v1/ratings")
    suspend fun getUserRating(@Query("userId") userId: String): BaseResponse<UserRatingRemote>

    /**
     * createRating and skipRating return NoContent rather than a BaseResponse; the author id is a
     * query while the rating details travel in the body.
     */
    @POST("twogo-ratingservice/v1/ratings")
    suspend fun createRating(
        @Query("authorId") authorId: String,
        @Body createRatingRequest: CreateRatingRequestRemote
    ): NoContent

    @POST("twogo-ratingservice/v1/ratings/skip")
    suspend fun skipRating(
        @Query("authorId") authorId: String,
        @Body skipRatingRequest: SkipRatingRequestRemote
    ): NoContent

    /**
     * The list of strings is serialized directly as the request body, with no wrapper object.
     */
    @POST("twogo-ratingservice/v1/ratings/annotations/suggest")
    suspend fun sendAnnotationSuggestions(@Body annotationsSuggestionRemote: List<String>): NoContent

    /**
     * The id passed as ownIntentId fills the {otherIntentId} segment. requestId sits between the
     * path and body parameters, so the body must be passed by name when the default id is used.
     */
    @POST("twogo-rideintentservice/v1/intents/{otherIntentId}/decisions")
    suspend fun setDecisionForIntent(
        @Path("otherIntentId") ownIntentId: String,
        @Query("requestId") requestId: String = generateRequestId(),
        @Body body: DecisionRemoteRequest
    ): BaseResponse<RideDecisionRemote>

    @GET("twogo-rideintentservice/v1/intents")
    suspend fun getRideIntents(@Query("userId") userId: String): BaseResponse<List<RideIntentRemoteResponse>>

    /**
     * The rideIntent argument is an id string placed in {rideId}; deleteRideIntent below uses the
     * same path with DELETE.
     */
    @GET("twogo-rideintentservice/v1/intents/{rideId}")
    suspend fun getRideIntent(@Path("rideId") rideIntent: String): BaseResponse<RideIntentRemoteResponse>

    @DELETE("twogo-rideintentservice/v1/intents/{rideId}")
    suspend fun deleteRideIntent(@Path("rideId") rideIntent: String): BaseResponse<String>

    /**
     * The update carries the intent in the body with no id in the path.
     */
    @PUT("twogo-rideintentservice/v1/intents")
    suspend fun updateRideIntent(@Body rideIntent: UpdateRideIntentRemoteRequest): BaseResponse<RideIntentRemoteResponse>

    /**
     * Creation returns a list, so one request can yield several intents.
     * createRideIntentRecurrence posts the same body type to the same URL and parses the reply as
     * recurrence templates instead.
     */
    @POST("twogo-rideintentservice/v1/intents")
    suspend fun createRideIntent(@Body rideIntent: CreateRideIntentRemoteRequest): BaseResponse<List<RideIntentRemoteResponse>>

    /**
     * Trips are listed per user here, while getMatchedRide fetches one trip keyed by intent id.
     */
    @GET("twogo-tripservice/v1/trips")
    suspend fun getMatchedRides(
        @Query("userId") userId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<List<MatchedRideRemote>>

    @GET("twogo-tripservice/v1/trips/{intentId}")
    suspend fun getMatchedRide(
        @Path("intentId") intentId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<MatchedRideRemote>

    /**
     * followUser and unfollowUser also answer with a list of members rather than a single result.
     */
    @GET("twogo-communityservice/v1/communities/suggest")
    suspend fun getFollowSuggestions(@Query("requestId") requestId: String = generateRequestId()): BaseResponse<List<MemberRemote>>

    @POST("twogo-communityservice/v1/communities/follow")
    suspend fun followUser(
        @Body followUserBody: FollowUserRemoteRequest,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<List<MemberRemote>>

    @POST("twogo-communityservice/v1/communities/unfollow")
    suspend fun unfollowUser(
        @Body unfollowUserBody: UnfollowUserRemoteRequest,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<List<MemberRemote>>

    /**
     * Three quicksearch signatures share one URL. When userId is null Retrofit leaves that query
     * out, so a null id sends only the query text.
     */
    @GET("twogo-geolocationservice/v1/quicksearch")
    suspend fun searchForAddressWithUserId(
        @Query("query") query: String,
        @Query("userId") userId: String?
    ): BaseResponse<List<QuickSearchResultRemote>>

    /**
     * This overload adds proximity as its first parameter; Kotlin tells the two
     * searchForAddressWithUserId overloads apart by argument count.
     */
    @GET("twogo-geolocationservice/v1/quicksearch")
    suspend fun searchForAddressWithUserId(
        @Query("proximity") proximity: String,
        @Query("query") query: String,
        @Query("userId") userId: String?
    ): BaseResponse<List<QuickSearchResultRemote>>

    /**
     * proximity and userId default to null and are then left out of the URL. query comes last, so
     * positional calls must supply all three, or query must be named.
     */
    @GET("twogo-geolocationservice/v1/quicksearch")
    suspend fun searchForAddress(
        @Query("proximity") proximity: String? = null,
        @Query("userId") userId: String? = null,
        @Query("query") query: String
    ): BaseResponse<List<QuickSearchResultRemote>>

    /**
     * date, from and to are passed as ready-made strings; the Boolean flags are sent as the text
     * true or false.
     */
    @GET("twogo-proposalservice/v1/search")
    suspend fun searchForRide(
        @Query("date") date: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("departureDate") departureDate: Boolean,
        @Query("includeBasic") includeBasic: Boolean,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<List<RideSearchResultRemote>>

    /**
     * Not wrapped in BaseResponse and sends no requestId. The key goes under the API_KEY_KEY query
     * name with API_KEY as its default, and latLong is sent as the single at value.
     */
    @GET("twogo-locationservice/v1/location/revgeocode")
    suspend fun resolveCoordinatesToAddress(
        @Query("lang") lang: String,
        @Query("at") latLong: String,
        @Query(API_KEY_KEY) apiKey: String = API_KEY
    ): SearchLocationRemote

    /**
     * The userId query is filled from the parameter named query.
     */
    @GET("twogo-siteservice/v1/sites/suggest")
    suspend fun getSuggestedSitesForUser(
        @Query("userId") query: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<List<SuggestedSiteRemote>>

    /**
     * Retrofit repeats the via parameter once per array element, so arrayOf("a", "b") yields
     * via=a&via=b and an empty array adds none. The reply is RouteInfoRemote, not wrapped in
     * BaseResponse.
     */
    @GET("twogo-routingservice/v1/routing/route")
    suspend fun getRouteInfo(
        @Query("lang") lang: String,
        @Query("transportMode") transportMode: String,
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("via") via: Array<String>,
    ): RouteInfoRemote

    /**
     * units has a default but sits before the required origin, so callers either pass units
     * positionally or name origin and every later argument. modes, return and alternatives fall
     * back to the companion constants.
     */
    @GET("twogo-routingservice/v1/routing/transit")
    suspend fun getPublicTransportAlternatives(
        @Query("lang") lang: String,
        @Query("units") units: String = PUBLIC_TRANSPORT_UNIT,
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("departureTime") departureTime: String,
        @Query("arrivalTime") arrivalTime: String,
        @Query("modes") modes: String = PUBLIC_TRANSPORT_ALTERNATIVES_DEFAULT_MODES,
        @Query("return") returnFields: String = PUBLIC_TRANSPORT_RETURN,
        @Query("alternatives") alternatives: String = PUBLIC_TRANSPORT_ALTERNATIVES,
    ): PublicTransportRemoteResponse

    /**
     * Alternatives are fetched per intent id and returned as a list.
     */
    @GET("twogo-rideintentservice/v1/intents/{intentId}/alternatives")
    suspend fun getAlternativeByIntentId(
        @Path("intentId") intentId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<List<TwogoAlternativesRemoteResponse>>

    /**
     * The id given as shardRideId fills {sharedRideId}; the reply is a single suggestion, not a
     * list.
     */
    @GET("twogo-rideintentservice/v1/intents/invite/{sharedRideId}")
    suspend fun getAppropriateRideIntentViaId(
        @Path("sharedRideId") shardRideId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<RideIntentSuggestionRemoteResponse>

    @POST("twogo-rideintentservice/v1/intents")
    suspend fun createRideIntentRecurrence(@Body rideIntent: CreateRideIntentRemoteRequest): BaseResponse<List<RideIntentTemplateWithRecurrenceResponse>>

    /**
     * Recurrences are listed per user, and getRideIntentRecurrence below fetches one by id.
     */
    @GET("twogo-rideintentservice/v1/intents/recurrences")
    suspend fun getAllRideIntentRecurrences(@Query("userId") userId: String): BaseResponse<List<RideIntentTemplateWithRecurrenceResponse>>

    @GET("twogo-rideintentservice/v1/intents/recurrences/{recurrenceId}")
    suspend fun getRideIntentRecurrence(@Path("recurrenceId") recurrenceId: String): BaseResponse<RideIntentTemplateWithRecurrenceResponse>

    /**
     * Two overloads PUT to the same recurrences URL with different body types,
     * UpdateRideIntentRemoteRequest here and RideIntentTemplateWithRecurrenceRequest below; both
     * parse the same reply type.
     */
    @PUT("twogo-rideintentservice/v1/intents/recurrences")
    suspend fun updateRideIntentRecurrence(@Body recurrence: UpdateRideIntentRemoteRequest): BaseResponse<RideIntentTemplateWithRecurrenceResponse>

    @PUT("twogo-rideintentservice/v1/intents/recurrences")
    suspend fun updateRideIntentRecurrence(@Body recurrence: RideIntentTemplateWithRecurrenceRequest): BaseResponse<RideIntentTemplateWithRecurrenceResponse>

    @DELETE("twogo-rideintentservice/v1/intents/recurrences/{recurrenceId}")
    suspend fun deleteRideRecurrence(@Path("recurrenceId") recurrenceId: String): BaseResponse<String>

    /**
     * Three delete paths exist: a recurrence by id, a sequence under intents, and a sequence under
     * recurrences. In the last, the recurringSequenceId argument fills {sequenceId}.
     */
    @DELETE("twogo-rideintentservice/v1/intents/sequences/{sequenceId}")
    suspend fun deleteRideSequence(@Path("sequenceId") sequenceId: String): BaseResponse<String>

    @DELETE("twogo-rideintentservice/v1/intents/recurrences/sequences/{sequenceId}")
    suspend fun deleteRideRecurringSequence(@Path("sequenceId") recurringSequenceId: String): BaseResponse<String>

    /**
     * Reading and posting live location share one URL keyed by intent id. The GET returns a list
     * of entries, while the POST only reads a String payload.
     */
    @GET("twogo-tripservice/v1/trips/{intentId}/locations")
    suspend fun getLiveLocation(
        @Path("intentId") intentId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<List<GetLiveLocationRemoteResponse>>

    @POST("twogo-tripservice/v1/trips/{intentId}/locations")
    suspend fun postLiveLocation(
        @Body setLiveLocationRemoteRequest: SetLiveLocationRemoteRequest,
        @Path("intentId") intentId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<String>

    /**
     * Returns HealthCheckRemote directly, without the BaseResponse wrapper.
     */
    @GET("twogo-systemservice/v1/health")
    suspend fun getHealthStatus(@Query("requestId") requestId: String = generateRequestId()): HealthCheckRemote

    /**
     * Both chat endpoints return their own types unwrapped and send no requestId.
     */
    @POST("twogo-chatservice/v1/chat/authenticate")
    suspend fun getChatCredentials(@Body chatCredentialsRequest: ChatCredentialsRequest): ChatCredentialsResponse

    @POST("twogo-chatservice/v1/chat/users")
    suspend fun createChatUser(@Body chatCredentialsRequest: CreateChatUserRequest): CreateChatUserResponse

    /**
     * requestId comes first with a default while the rest are required, so callers name userId,
     * channel and onlyUnconfirmed when relying on the default id.
     */
    @GET("twogo-campaignservice/v1/campaigns/contents")
    suspend fun getCampaigns(
        @Query("requestId") requestId: String = generateRequestId(),
        @Query("userId") userId: String,
        @Query("channel") channel: String,
        @Query("onlyUnconfirmed") onlyUnconfirmed: Boolean
    ): BaseResponse<List<CampaignRemote>>

    @GET("twogo-communityservice/v1/communities/{communityId}/intents")
    suspend fun getCommunityIntents(
        @Path("communityId") communityId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<List<CommunityIntentRemote>>

    /**
     * Two path segments are filled from communityId and intentId. BaseResponse<*> leaves the
     * payload type open, so callers get the wrapper but no typed body.
     */
    @POST("twogo-communityservice/v1/communities/{communityId}/intents/{intentId}")
    suspend fun shareRideWithCommunity(
        @Path("communityId") communityId: String,
        @Path("intentId") intentId: String,
        @Body shareIntentWithCommunityRequest: ShareIntentWithCommunityRequest,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<*>

    /**
     * The userId query is filled from the parameter named query.
     */
    @GET("twogo-communityservice/v1/communities/blacklist")
    suspend fun getBlacklistEntries(
        @Query("userId") query: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<List<BlacklistEntryRemote>>

    /**
     * Creation returns a single BlacklistEntryRemote; deleteBlacklistEntry removes an entry by the
     * id placed in its path.
     */
    @POST("twogo-communityservice/v1/communities/blacklist")
    suspend fun createBlacklistEntry(
        @Body blacklistEntry: CreateBlacklistEntryRequest,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<BlacklistEntryRemote>

    @DELETE("twogo-communityservice/v1/communities/blacklist/{blacklistEntryId}")
    suspend fun deleteBlacklistEntry(
        @Path("blacklistEntryId") blacklistEntryId: String,
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<String>

    /**
     * Opt-in is revoked with a DELETE carrying type as a query and granted with a POST carrying a
     * SetOptIn body. Both return the person record and put the defaulted requestId first, so type
     * and setOptIn are passed by name.
     */
    @DELETE("twogo-gamificationservice/v1/users/gamification/optin")
    suspend fun revokeOptIn(
        @Query("requestId") requestId: String = generateRequestId(),
        @Query("type") type: String
    ): BaseResponse<PersonRemoteItemResponse>

    @POST("twogo-gamificationservice/v1/users/gamification/optin")
    suspend fun setOptIn(
        @Query("requestId") requestId: String = generateRequestId(),
        @Body setOptIn: SetOptIn
    ): BaseResponse<PersonRemoteItemResponse>

    /**
     * allTime=true is fixed in the path literal, and the userId argument fills the {userId}
     * segment.
     */
    @GET("twogo-gamificationservice/v1/users/{userId}/categorized-leaderboard?allTime=true")
    suspend fun getUserCategorizedLeaderboardRanking(
        @Path("userId") userId: String = generateRequestId()
    ): BaseResponse<UserRankingCategorizedRemote>

    /**
     * Leaderboard across users, with the same fixed allTime=true query and a defaulted requestId
     * appended after it.
     */
    @GET("twogo-gamificationservice/v1/users/categorized-leaderboard?allTime=true")
    suspend fun getCategorizedLeaderboard(
        @Query("requestId") requestId: String = generateRequestId()
    ): BaseResponse<RankingCategorizedRemote>

    // Random non-negative number sent as the request id
    private fun generateRequestId(): String = (0..Int.MAX_VALUE).random(Random.Default).toString()
}
