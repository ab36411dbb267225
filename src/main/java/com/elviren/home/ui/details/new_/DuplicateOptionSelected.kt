/*
 * Handles a chosen duplicate option by passing its intentId to the view model's onDuplicate, then
 * closes the sheet without waiting on the returned job.
 */
package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.DuplicateOption

import kotlinx.coroutines.Job

internal class DuplicateOptionSelected(
    private val fragment: MatchedFragment,
    private val closeSheet: () -> Job,
) : (DuplicateOption) -> Unit {

    override fun invoke(selection: DuplicateOption) {
        fragment.viewModel.onDuplicate(selection.intentId)
        closeSheet.invoke()
    }
}
