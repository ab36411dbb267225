/*
 * Wraps the view model's onNext call as a no-argument function object.
 */
package com.elviren.ridewizard

data class NextAction(private val viewModel: StopoverReturnTripViewModel): () -> Unit {
    override fun invoke(): Unit = viewModel.onNext()
}
