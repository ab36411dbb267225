/*
 * Replaces the outward leg of the stored wizard with a fresh Single or Recurrence leg according to
 * the chosen type, saves it and returns it. The return leg and the other wizard fields are kept as
 * they were.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnRideTypeSelected(
  private val wizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnRideTypeSelected.OnRideTypeSelectedParams>() {
  sealed class OnRideTypeSelectedParams {
    data object Single : OnRideTypeSelectedParams()
    data object Recurrence : OnRideTypeSelectedParams()
  }

  override suspend fun execute(params: OnRideTypeSelectedParams): Either<Failure, RideWizard> {

    val wizard = wizardRepository.getWizard()

    val newWizard = when (params) {
      // A new recurrence departs two hours from now, has no arrival and no series end, and lists
      // one day: the result of toDayOfTheWeek on that departure.
      OnRideTypeSelectedParams.Recurrence -> {
        val departureTime = defaultDepartureOutwards()
        wizard.copy(
          outwardsRideType = RideType.Recurrence(
            departure = departureTime,
            arrival = null,
            isNextDay = false,
            seriesEnd = null,
            listOf(departureTime.toDayOfTheWeek())
          )
        )
      }
      // A single ride gets the same two-hours-ahead departure with no arrival.
      OnRideTypeSelectedParams.Single -> {
        val departureTime = defaultDepartureOutwards()
        wizard.copy(
          outwardsRideType = RideType.Single(
            departure = departureTime,
            arrival = null
          )
        )
      }
    }
    // The wizard is saved before it is returned, so later use cases read the new outward leg.
    wizardRepository.setWizard(newWizard)
    return newWizard.right()
  }
}
