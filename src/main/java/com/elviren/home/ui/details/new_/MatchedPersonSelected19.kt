package com.elviren.home.ui.details.new_

internal class MatchedPersonSelected19(
    private val viewModel: MatchedViewModel
) : Function1<String, Unit> {
    public override operator fun invoke(id: String) {
        // Forwards the selected string id directly to the captured view model.
        viewModel.onPersonSelected(id)
    }
}
