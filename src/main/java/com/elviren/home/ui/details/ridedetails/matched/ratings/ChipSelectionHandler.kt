/*
 * Turns a Boolean selection change into one of two callbacks, each given this handler's fixed chip
 * type.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

/**
 * Forwards a chip's selection change to the matching callback.
 * */
internal class ChipSelectionHandler(
    private val onChipSelected: (RatingChipView.RatingType) -> Unit,
    private val type: RatingChipView.RatingType,
    private val onChipDeselected: (RatingChipView.RatingType) -> Unit
) : (@JvmSuppressWildcards Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // A true value selects and a false value deselects, so exactly one callback runs per call.
        when {
            it -> onChipSelected(type)
            !it -> onChipDeselected(type)
        }
    }
}
