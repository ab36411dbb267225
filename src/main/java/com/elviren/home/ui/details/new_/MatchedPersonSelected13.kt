package com.elviren.home.ui.details.new_

internal class MatchedPersonSelected13(
    private val viewModel: MatchedViewModel
) : Function1<String, Unit> {
    public override operator fun invoke(id: String) {
        // Forwards id unchanged to the view model captured at construction.
        viewModel.onPersonSelected(id)
    }
}
