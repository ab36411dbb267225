/*
 * Forwards end-field clicks to a view model captured at construction.
 */
package com.elviren.ridesearch.mainpage

internal class EndFieldClickedCallback(private val viewModel: RideSearchViewModel): () -> Unit {
    override fun invoke() = viewModel.onEndFieldClicked()
}
