/*
 * Wraps the view model's onBack call as a no-argument function object.
 */
package com.elviren.ridewizard

data class BackAction(private val viewModel: StopoverReturnTripViewModel): () -> Unit {
    override fun invoke(): Unit = viewModel.onBack()
}
