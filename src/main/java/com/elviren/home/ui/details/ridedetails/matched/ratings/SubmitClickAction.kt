/*
 * Wraps the submit callback as a no-argument action that forwards each invocation.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

internal class SubmitClickAction(
    private val onSubmitClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSubmitClicked()
    }

}
