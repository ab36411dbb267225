/*
 * Handles a chosen delete option by routing it to the matching delete call on the fragment's view
 * model, then closes the sheet.
 */
package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.AvailableDeleteOption

import kotlinx.coroutines.Job

internal class DeleteOptionSelected(
    private val fragment: MatchedFragment,
    private val closeSheet: () -> Job,
) : (AvailableDeleteOption) -> Unit {

    override fun invoke(selection: AvailableDeleteOption) {
        // DeleteOnlyReturnTrip and DeleteSingleRide both call deleteSingleRideIntent, each with
        // its own rideId.
        when (selection) {
            is AvailableDeleteOption.DeleteOnlyReturnTrip -> fragment.viewModel
                .deleteSingleRideIntent(selection.rideId)

            is AvailableDeleteOption.DeleteRecurrence -> fragment.viewModel
                .deleteRecurrence(selection.recurrenceId)

            is AvailableDeleteOption.DeleteRecurringSequence -> fragment.viewModel
                .deleteRecurringSequence(selection.recurrenceId)

            is AvailableDeleteOption.DeleteSequence -> fragment.viewModel.deleteSequence(
                sequenceId = selection.sequenceId,
            )

            is AvailableDeleteOption.DeleteSingleRide -> fragment.viewModel
                .deleteSingleRideIntent(selection.rideId)
        }

        // The sheet closes after the view model call, whichever option was chosen, and the
        // returned job is not awaited.
        closeSheet.invoke()
    }
}
