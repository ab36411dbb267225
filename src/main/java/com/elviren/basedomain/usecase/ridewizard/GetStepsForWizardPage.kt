/*
 * Works out the ride wizard's progress indicator: the current step number and the total number of
 * steps, returned as a successful Either. The total is a base count for the role plus extra pages
 * for a return trip. The number of extra pages depends on the role and on whether the return trip
 * recurs. It reads only its params and keeps no state, so it can be called any time the inputs
 * change.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.right

class GetStepsForWizardPage : BaseUseCase<StepsResponse, GetStepsForWizardPage.GetStepsForWizardPageParams>() {

    companion object {
        /**
         * The total is the role base plus the role's return-trip bonus plus a ride-series bonus,
         * so changing one constant shifts every total that uses it.
         */
        private const val BASE_PASSENGER_ROLE_PAGE_COUNT = 9
        private const val BASE_DRIVER_ROLE_PAGE_COUNT = 13
        private const val PASSENGER_RETURN_TRIP_BONUS_PAGES = 1
        private const val DRIVER_RETURN_TRIP_BONUS_PAGES = 2
        private const val RIDE_SERIES_ENABLED_BONUS_PAGES_FOR_RETURN_TRIP = 1
        private const val RIDE_SERIES_DISABLED_BONUS_PAGES_FOR_RETURN_TRIP = 2
    }

    override suspend fun execute(params: GetStepsForWizardPageParams): Either<Failure, StepsResponse> {

        val basePagesCount = when (params.flowType) {
            WizardFlowType.DriverOrPassenger -> BASE_DRIVER_ROLE_PAGE_COUNT
            WizardFlowType.Passenger -> BASE_PASSENGER_ROLE_PAGE_COUNT
        }

        // A disabled return trip adds no pages at all, not even the role's bonus pages
        fun getReturnTripPages(): Int {
            // Examples: a driver with recurrence adds 2 + 1 = 3 pages, so the total is 16. A
            // passenger without recurrence adds 1 + 2 = 3 pages, so the total is 12. With
            // Disabled, either role keeps its base of 13 or 9.
            return when (params.flowType) {
                WizardFlowType.DriverOrPassenger -> {
                    when (params.returnTripState) {
                        ReturnTripRecurrenceState.Disabled -> 0
                        ReturnTripRecurrenceState.EnabledWithRecurrence -> DRIVER_RETURN_TRIP_BONUS_PAGES + RIDE_SERIES_ENABLED_BONUS_PAGES_FOR_RETURN_TRIP
                        ReturnTripRecurrenceState.EnabledWithoutRecurrence -> DRIVER_RETURN_TRIP_BONUS_PAGES + RIDE_SERIES_DISABLED_BONUS_PAGES_FOR_RETURN_TRIP
                    }
                }
                WizardFlowType.Passenger -> {
                    when (params.returnTripState) {
                        ReturnTripRecurrenceState.Disabled -> 0
                        ReturnTripRecurrenceState.EnabledWithRecurrence -> PASSENGER_RETURN_TRIP_BONUS_PAGES + RIDE_SERIES_ENABLED_BONUS_PAGES_FOR_RETURN_TRIP
                        ReturnTripRecurrenceState.EnabledWithoutRecurrence -> PASSENGER_RETURN_TRIP_BONUS_PAGES + RIDE_SERIES_DISABLED_BONUS_PAGES_FOR_RETURN_TRIP
                    }
                }
            }
        }

        // Only OutwardsStart is handled, and it is step 1.
        val startPage = when (params.currentPage) {
            WizardPage.OutwardsStart -> 1
        }

        return when (params.currentPage) {
            // This always succeeds; no Left value is produced here.
            WizardPage.OutwardsStart -> right(StepsResponse(startPage, basePagesCount + getReturnTripPages()))
        }
    }

    data class GetStepsForWizardPageParams(val currentPage: WizardPage, val flowType: WizardFlowType, val returnTripState: ReturnTripRecurrenceState)
}
