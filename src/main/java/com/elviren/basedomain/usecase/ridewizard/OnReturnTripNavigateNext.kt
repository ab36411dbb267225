/*
 * Picks the wizard screen that follows the return-trip step. It reads the stored wizard and never
 * writes it. The choice first splits on whether the return trip is enabled, then on the selected
 * role. For a passenger with a return trip, it also depends on the outward ride type. A missing
 * role or outward ride type yields a failure instead of a destination.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnReturnTripNavigateNext(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<NavigateNextReturnTrip, None>() {

    override suspend fun execute(params: None): Either<Failure, NavigateNextReturnTrip> {

        val current = rideWizardRepository.getWizard()

        return when(current.returnTripState) {
            is ReturnTripState.Enabled -> {
                when(current.role) {
                    // With a return trip, drivers and driver-or-passenger users both go to
                    // stopovers, while passengers go straight to a date screen.
                    Role.Driver -> NavigateNextReturnTrip.Stopovers.right()
                    Role.DriverOrPassenger -> NavigateNextReturnTrip.Stopovers.right()
                    Role.Passenger -> {
                        // The date screen matches the outward ride: recurring outward rides lead
                        // to the recurring date screen, and single ones to the single date screen.
                        when(current.outwardsRideType) {
                            is RideType.Recurrence -> NavigateNextReturnTrip.RecurringDate.right()
                            is RideType.Single -> NavigateNextReturnTrip.SingleTripDate.right()
                            null -> Failure.RideWizardFailure.NoOutwardsTripTimeSet.left()
                        }
                    }
                    null -> Failure.RideWizardFailure.NoRoleSelected.left()
                }

            }
            is ReturnTripState.Disabled -> {
                // Without a return trip, both roles that can drive continue to the vehicle screen,
                // and a passenger goes to additional info.
                when(current.role) {
                    Role.Driver -> NavigateNextReturnTrip.Vehicle.right()
                    Role.DriverOrPassenger -> NavigateNextReturnTrip.Vehicle.right()
                    Role.Passenger -> NavigateNextReturnTrip.AdditionalInfo.right()
                    null -> Failure.RideWizardFailure.NoRoleSelected.left()
                }
            }
        }
    }
}
