/*
 * Handles a chosen edit option by calling the matching edit method on the fragment's view model,
 * then closes the sheet.
 */
package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.AvailableEditOption

import kotlinx.coroutines.Job

internal class EditOptionSelected(
    private val fragment: MatchedFragment,
    private val closeSheet: () -> Job,
) : (AvailableEditOption) -> Unit {

    override fun invoke(selection: AvailableEditOption) {
        // Sequence options pass two ids. Recurring sequences map the first and second recurrence
        // rides to outwardsId and returnRecurrenceId. Plain sequences map rideId and nextRideId to
        // id and returnId.
        when (selection) {
            is AvailableEditOption.EditRecurringSequence -> fragment.viewModel
                .editRecurringSequence(
                    outwardsId = selection.firstRideInRecurrenceId,
                    returnRecurrenceId = selection.secondRideInRecurrenceId,
                )

            is AvailableEditOption.EditSequence -> fragment.viewModel.editRideSequence(
                id = selection.rideId,
                returnId = selection.nextRideId,
            )

            is AvailableEditOption.EditSingleRecurrence -> fragment.viewModel
                .editSingleIntentRecurrence(selection.recurrenceId)

            is AvailableEditOption.EditSingleRide -> fragment.viewModel
                .editSingleRideIntent(selection.rideId)
        }

        // The sheet closes only after the edit call has been made.
        closeSheet.invoke()
    }
}
