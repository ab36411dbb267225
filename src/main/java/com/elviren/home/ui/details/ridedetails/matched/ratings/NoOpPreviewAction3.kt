/*
 * Supplies a third zero-argument action whose invocation does nothing.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

internal object NoOpPreviewAction3 : () -> Unit {
    override fun invoke() = Unit
}
