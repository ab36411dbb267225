/*
 * Wraps the suggest-annotations callback as an action that forwards each invocation unchanged.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

internal class SuggestAnnotationsAction(
    private val onSuggestAnnotationsClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSuggestAnnotationsClicked()
    }
}
