/*
 * Sets or clears the end date of a ride series on both legs of the stored wizard, saves the
 * updated wizard and returns it. Single legs and missing legs pass through unchanged.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class OnRideSeriesEndDateChanged(
  private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnRideSeriesEndDateChanged.OnRideSeriesEndDateChangedParams>() {

  class OnRideSeriesEndDateChangedParams(
    val date: LocalDate?
  )

  override suspend fun execute(params: OnRideSeriesEndDateChangedParams): Either<Failure, RideWizard> {

    val wizard = rideWizardRepository.getWizard()
    /**
     * A chosen date becomes midnight at the start of that day, and a null date clears seriesEnd on
     * both recurring legs.
     */
    val selectedDate = if (params.date != null) LocalDateTime.of(
      params.date,
      LocalTime.of(0, 0)
    ) else null
    val newOutwardRide = when (wizard.outwardsRideType) {
      is RideType.Recurrence -> wizard.outwardsRideType.copy(seriesEnd = selectedDate)
      is RideType.Single -> wizard.outwardsRideType
      null -> null
    }
    val newReturnRide = when (wizard.returnRideType) {
      is RideType.Recurrence -> wizard.returnRideType.copy(seriesEnd = selectedDate)
      is RideType.Single -> wizard.returnRideType
      null -> null
    }

    val newWizard = wizard.copy(
      outwardsRideType = newOutwardRide,
      returnRideType = newReturnRide
    )
    /**
     * The updated wizard is saved before it is returned, so later getWizard calls see the new end
     * date.
     */
    rideWizardRepository.setWizard(newWizard)
    return newWizard.right()
  }
}
