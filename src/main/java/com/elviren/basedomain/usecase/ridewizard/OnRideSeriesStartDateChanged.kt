/*
 * Moves the start of a ride series to a new date on both legs of the stored wizard, saves the
 * result and returns it. Only Recurrence legs change; Single legs and missing legs pass through as
 * they are.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import java.time.LocalDateTime

class OnRideSeriesStartDateChanged(
  private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnRideSeriesStartDateChanged.OnRideSeriesStartDateChangedParams>() {

  class OnRideSeriesStartDateChangedParams(
    val date: LocalDateTime
  )

  override suspend fun execute(
    params: OnRideSeriesStartDateChangedParams
  ): Either<Failure, RideWizard> {

    val wizard = rideWizardRepository.getWizard()
    /**
     * with(LocalDate) replaces only the date part and keeps each time of day, so a 07:30 departure
     * becomes 07:30 on the chosen date, and the time part of params.date is ignored.
     */
    val newOutwardRide = when (wizard.outwardsRideType) {
      is RideType.Recurrence -> wizard.outwardsRideType.copy(
        departure = wizard.outwardsRideType.departure.with(params.date.toLocalDate()),
        arrival = wizard.outwardsRideType.arrival?.with(params.date.toLocalDate())
      )
      is RideType.Single -> wizard.outwardsRideType
      null -> null
    }
    val newReturnRide = when (wizard.returnRideType) {
      is RideType.Recurrence -> wizard.returnRideType.copy(
        departure = wizard.returnRideType.departure.with(params.date.toLocalDate()),
        arrival = wizard.returnRideType.arrival?.with(params.date.toLocalDate())
      )
      is RideType.Single -> wizard.returnRideType
      null -> null
    }

    val newWizard = wizard.copy(
      outwardsRideType = newOutwardRide,
      returnRideType = newReturnRide
    )
    /**
     * The wizard is saved before it is returned, so later use cases read the moved dates.
     */
    rideWizardRepository.setWizard(newWizard)
    return newWizard.right()
  }
}
