/*
 * Prefetches a user's data by starting the settings, vehicle, location and token requests
 * concurrently in one coroutine scope. The settings result sets the branding theme; once current
 * auth succeeds, the token drives chat login and push registration. Only the settings result is
 * returned.
 */
package com.elviren.basedomain.usecase

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.PersonWithSettings
import com.elviren.basedomain.onSuccessSuspending
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.UserDataInitializationRepository
import com.elviren.basedomain.repository.VehicleRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class UserDataFetcher(
    private val userDataInitializationRepository: UserDataInitializationRepository,
    private val vehicleRepository: VehicleRepository,
    private val locationRepository: LocationRepository,
    private val brandingRepository: BrandingRepository,
    private val chatRepository: ChatRepository,
    private val authRepository: AuthRepository,
    private val rideIntentRepository: RideIntentRepository
) {

    /**
     * coroutineScope waits for all its children, so this returns only after the chat and push
     * launches below finish too.
     */
    suspend fun preFetchUserData(): Either<Failure, PersonWithSettings> =
        coroutineScope {
            val deferredUserDataAndSettings = async {
                userDataInitializationRepository.getUserDataAndSettingsRemotely()
            }
            // trigger fetch of user vehicles
            val deferredVehicles = async { vehicleRepository.getAllUserVehicles() }
            // trigger prefetch of user locations
            val deferredLocations = async { locationRepository.getUserLocationsRemotely() }
            // trigger get Firebase Token
            val deferredToken = async { authRepository.getFirebaseToken() }
            // Awaited first so branding applies as soon as settings arrive; a failed result skips
            // it.
            val userDataAndSettings = deferredUserDataAndSettings.await()
            userDataAndSettings
                .onSuccessSuspending { settings ->
                    brandingRepository.setBrandingThemeFromCompanyId(settings.site.companyId)
                }
            // Launched in the class's own IO scope, so this refresh is not awaited and can outlive
            // the call.
            scope.launch { rideIntentRepository.refresh() }
            // Only waits for completion; the results are discarded.
            awaitAll(deferredVehicles, deferredLocations, deferredUserDataAndSettings)
            authRepository.getCurrentAuth()
                .onSuccessSuspending {
                    // A token failure skips chat and push but still marks the user active below.
                    deferredToken.await()
                        .onSuccessSuspending { fcmToken ->
                            launch {
                                // Sequential within one launch, so missed messages are refreshed
                                // only after the login attempt returns.
                                loginChatClient(fcmToken = fcmToken)
                                chatRepository.refreshMissedMessages()
                            }
                            launch { authRepository.registerForPushNotifications(fcmToken) }
                        }
                    authRepository.setIsUserActive(isValid = true)
                }
            // Returned as is, whatever the other requests produced.
            userDataAndSettings
        }

    /**
     * Does nothing when fetching chat credentials fails.
     */
    private suspend fun loginChatClient(fcmToken: String) {
        chatRepository.getChatAuth()
            .onSuccessSuspending { chatAuth ->
                chatRepository.login(chatAuth.authToken, fcmToken)
            }
    }


    private val scope = CoroutineScope(Dispatchers.IO)
}
