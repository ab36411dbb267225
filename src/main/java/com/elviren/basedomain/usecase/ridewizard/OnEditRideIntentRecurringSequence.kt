/*
 * Opens a recurring outwards and return ride pair for editing as one wizard. It first loads the
 * outwards recurring intent. Only if that succeeds does it load the return recurring intent, and
 * either failure ends the call with that failure. Both trips share the outwards recurrence's end
 * date and weekdays. Vehicle, seats and option flags come from the outwards intent only. The
 * wizard is stored in edit-recurring-sequence mode, carrying both ids, and then returned.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.map
import com.elviren.basedomain.model.ridewizard.isSharingCosts
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository

class OnEditRideIntentRecurringSequence(
    private val rideWizardRepository: RideWizardRepository,
    private val rideIntentRepository: RideIntentRepository,
) : BaseUseCase<RideWizard, OnEditRideIntentRecurringSequence.OnEditSingleIntentParams>() {

    /**
     * flatMapSuspend around map chains the two lookups, so a failed return lookup replaces the
     * whole result and setWizard is never called.
     */
    override suspend fun execute(params: OnEditSingleIntentParams): Either<Failure, RideWizard> =
        rideIntentRepository.getRecurringIntent(params.outwardsId).flatMapSuspend { outwardsRecurringIntent ->
            val intent = outwardsRecurringIntent.intent
            val recurrence = outwardsRecurringIntent.recurrence
            rideIntentRepository.getRecurringIntent(params.returnId)
                .map { returnRecurrence ->
                    val outwardsReturnIntent = returnRecurrence.intent
                    // Compares the two departure times to decide whether the return departs on the
                    // day after the outwards ride, and this choice drives the return weekdays
                    // below.
                    val isReturnNextDay =
                        isDateNextDay(intent.departTime, outwardsReturnIntent.departTime)

                    val role = intent.role
                    val outwardsStart = intent.start
                    val outwardsMeetingPoint = intent.meetingPoint.orEmpty()
                    val outwardsEnd = intent.end
                    val outwardsStops = intent.stops

                    // Unlike duplication, the times are kept as stored. The series end date is
                    // turned into a date-time at the start of that day, and a null end date stays
                    // null.
                    val outwardsType = RideType.Recurrence(
                        departure = intent.departTime,
                        arrival = intent.arrivalTime,
                        seriesEnd = recurrence.endDate?.atStartOfDay(),
                        days = recurrence.selectedDays
                    )

                    // The return trip is enabled because a return intent was loaded successfully.
                    val returnTripState = ReturnTripState.Enabled

                    // The return route is read from the return intent itself rather than mirrored
                    // from the outwards route.
                    val outwardsReturnStart = outwardsReturnIntent.start
                    val outwardsReturnEnd = outwardsReturnIntent.end
                    val outwardsReturnMeetingPoint = outwardsReturnIntent.meetingPoint.orEmpty()
                    val outwardsReturnStops = outwardsReturnIntent.stops

                    // The return trip follows the outwards recurrence, shifted by a day when it departs the next day
                    val outwardsReturnType = RideType.Recurrence(
                        departure = outwardsReturnIntent.departTime,
                        arrival = outwardsReturnIntent.arrivalTime,
                        isNextDay = isReturnNextDay,
                        seriesEnd = recurrence.endDate?.atStartOfDay(),
                        days = if (isReturnNextDay) {
                            // Only in the next-day case are the outwards weekdays passed through
                            // nudgeWeekdays. Otherwise both trips share the same selected days.
                            nudgeWeekdays(recurrence.selectedDays)
                        } else {
                            recurrence.selectedDays
                        },
                    )

                    // Vehicle choice, free seats, detour and every flag below come from the
                    // outwards intent. Any differing values on the return intent are not used.
                    val vehicleChoice = vehicleChoice(intent)
                    val freeSeats = freeSeats(intent)
                    val maxPickupTime = intent.maxDetourMinutes
                    val allowBooking = intent.isAutoMatching
                    val sharingCosts = intent.isSharingCosts()
                    val businessRide = intent.isBusinessTrip
                    val womenOnlyRide = intent.isWomanOnlyTrip
                    // Both ids are kept in the mode so that a later save can refer back to each
                    // recurring intent.
                    val mode = WizardMode.EditRecurringSequence(params.outwardsId, params.returnId)

                    val wizard = RideWizard(
                        role = role,
                        outwardsStartPoint = outwardsStart,
                        outwardsTripStartComment = outwardsMeetingPoint,
                        outwardsEndPoint = outwardsEnd,
                        "",
                        outwardsStopovers = outwardsStops,
                        outwardsRideType = outwardsType,
                        returnStartPoint = outwardsReturnStart,
                        returnTripStartComment = outwardsReturnMeetingPoint,
                        returnEndPoint = outwardsReturnEnd,
                        "",
                        returnStopovers = outwardsReturnStops,
                        returnRideType = outwardsReturnType,
                        returnTripState = returnTripState,
                        vehicleChoice = vehicleChoice,
                        freeSeats = freeSeats,
                        detour = maxPickupTime,
                        isAutoMatching = allowBooking,
                        isCostSharing = sharingCosts,
                        isBusinessTrip = businessRide,
                        isLadiesOnly = womenOnlyRide,
                        wizardMode = mode
                    )
                    // The wizard is stored only after both lookups succeed, and the same instance
                    // is returned.
                    rideWizardRepository.setWizard(wizard)
                    wizard
                }
        }

    /**
     * outwardsId is looked up first and returnId second, and both are also passed into the wizard
     * mode.
     */
    class OnEditSingleIntentParams(val outwardsId: String, val returnId: String)
}
