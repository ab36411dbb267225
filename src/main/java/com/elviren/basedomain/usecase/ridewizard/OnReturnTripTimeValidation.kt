/*
 * Validates the return leg of the ride wizard before it is accepted and returns Success or the
 * first Failure found. It reads the stored wizard and takes the return leg's earliest departure
 * and arrival and the outward leg's earliest arrival. It checks those times against each other,
 * against the current time and against the given travel time. It then loads the user's ride
 * intents and reports those whose times overlap any of the return leg's ride days. Nothing is
 * written back to either repository.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class OnReturnTripTimeValidation(
  private val rideWizardRepository: RideWizardRepository,
  private val rideIntentRepository: RideIntentRepository
) : BaseUseCase<Success, OnReturnTripTimeValidation.OnReturnTripTimeValidationParams>() {

  class OnReturnTripTimeValidationParams(
    val estimatedTravelTime: Duration
  )

  override suspend fun execute(params: OnReturnTripTimeValidationParams): Either<Failure, Success> {

    val wizard = rideWizardRepository.getWizard()
    val departure = wizard.returnRideType.earliestDepartureArrivalDateTime()
    val departureTime = departure.first
    val arrivalTime = departure.second
    val outwardArrivalTime = wizard.outwardsRideType.earliestDepartureArrivalDateTime().second
    val wizardMode = wizard.wizardMode
    if (departureTime > arrivalTime) {
      return Failure.RideWizardFailure.ArrivalTimeBeforeDepartureTime.left()
    }
    val isRecurring = when (wizardMode) {
      is WizardMode.EditRecurringSequence -> true
      is WizardMode.EditSequence -> false
      is WizardMode.EditSingle -> false
      is WizardMode.EditSingleRecurrence -> true
      is WizardMode.New -> false
      is WizardMode.Duplicate -> false
    }
    /**
     * Past departures are rejected only for non-recurring modes, and the comparison is at minute
     * precision, so a departure within the current minute still passes.
     */
    if (!isRecurring && (departureTime.truncatedTo(ChronoUnit.MINUTES) < LocalDateTime.now()
        .truncatedTo(
          ChronoUnit.MINUTES
        ))
    ) {
      return Failure.RideWizardFailure.DepartureTimeInThePast.left()
    }
    /**
     * Arrival gets a 10-minute tolerance: departure 08:00 with a 50-minute travel time gives
     * 08:50, which is not after 08:55 + 10 = 09:05 and passes, while a 70-minute travel time gives
     * 09:10 and fails.
     */
    if ((departureTime + params.estimatedTravelTime) > (arrivalTime.plusMinutes(10))) {
      return Failure.RideWizardFailure.TimeNotEnough.left()
    }

    /**
     * The return leg may not leave, to the minute, before the outward leg's earliest arrival.
     */
    if ((departureTime.truncatedTo(ChronoUnit.MINUTES) < (outwardArrivalTime.truncatedTo(ChronoUnit.MINUTES)))) {
      return Failure.RideWizardFailure.ArrivalLegBeforeDepartureLeg.left()
    }

    /**
     * If loading intents fails, the list is treated as empty, so the collision step finds nothing
     * and the result is Success.
     */
    val rideIntent = rideIntentRepository.getIntents().getOrElse(emptyList())

    val intentsToIndicate = rideIntent
      .filterNot {
        // While the return leg is a Recurrence, every intent with a recurringId is dropped before
        // overlap checking, whatever the wizard mode.
        if (it.recurringId != null && wizard.returnRideType is RideType.Recurrence) {
          return@filterNot true
        }
        // Drops the intent or series being edited, so it cannot collide with itself; New and
        // Duplicate keep every intent.
        when (wizardMode) {
          is WizardMode.EditRecurringSequence -> it.recurringId == wizardMode.returnId
          is WizardMode.EditSingleRecurrence -> it.recurringId == wizardMode.intentId
          is WizardMode.EditSequence -> it.rideId == wizardMode.returnId
          is WizardMode.EditSingle -> it.rideId == wizardMode.intentId
          is WizardMode.New, WizardMode.Duplicate -> false
        }
      }
      .filterTo(
        mutableListOf(),
        {
          val days = wizard.returnRideType.rideDays()
          // A return leg with no ride days yields no collisions.
          if (days.isEmpty()) return@filterTo false
          days.any { day ->
            checkOverlap(
              it.departTime,
              it.arrivalTime,
              day.first,
              day.second
            )
          }
        }
      )

    val collisionDateTimes = intentsToIndicate
      .map {
        Pair(it.departTime, it.arrivalTime)
      }

    /**
     * Which collision failure is returned depends only on whether the return leg is a Recurrence;
     * both carry every overlapping intent's depart and arrival pair.
     */
    return if (collisionDateTimes.isEmpty()) {
      Success.right()
    } else if (wizard.returnRideType is RideType.Recurrence) {
      Failure.RideWizardFailure.RecurringCollisionWithAnotherRide(collisionDateTimes).left()
    } else {
      Failure.RideWizardFailure.CollisionWithAnotherRide(
        collisionDateTimes
      ).left()
    }
  }
}
