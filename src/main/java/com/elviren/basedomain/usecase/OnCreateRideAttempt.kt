/*
 * Picks the screen to open when a ride creation is attempted. Locally saved locations are read
 * first, and with no Home entry the user goes to adding a home address in the tutorial. Only after
 * that is the telephone number checked, and the ride wizard is reset just before new ride creation
 * is chosen.
 */
package com.elviren.basedomain.usecase

import com.elviren.basedomain.Either
import com.elviren.basedomain.FeatureService
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.right

class OnCreateRideAttempt(
    private val locationRepository: LocationRepository,
    private val telephonyRepository: TelephonyRepository,
    private val rideWizardRepository: RideWizardRepository,
    private val featureService: FeatureService,
) : BaseUseCase<RedirectTo, BaseUseCase.None>() {

    override suspend fun execute(params: BaseUseCase.None): Either<Failure, RedirectTo> {
        return locationRepository.getSavedUserLocationsLocally().flatMapSuspend { locations ->
            // check if home exist
            val home = locations.find {
                it is SavedLocation.Home
            }
            if (home == null) {
                return@flatMapSuspend right(RedirectTo.ToAddHomeAddressInTutorial)
            } else {
                return@flatMapSuspend telephonyRepository.getTelephoneNumberWithVerifiedStatus().flatMapSuspend { result ->
                    val hasNumberInSettings = result.number.isNotEmpty()
                    val numberVerified = result.isVerified

                    // An empty number counts as no number, so a user with no number whose
                    // isVerified is false still reaches new ride creation; only a non-empty,
                    // unverified number leads to verification.
                    if (hasNumberInSettings && !numberVerified) {
                        return@flatMapSuspend right(RedirectTo.ToVerifyTelephoneNumber)
                    } else {
                        // Runs only on this branch, so the tutorial and verification redirects
                        // leave the wizard state as it was.
                        rideWizardRepository.reset()
                        return@flatMapSuspend right(RedirectTo.NewRideCreation)
                    }
                }
            }
        }
    }
}
