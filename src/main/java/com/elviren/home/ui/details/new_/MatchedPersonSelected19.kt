package com.elviren.home.ui.details.new_

internal class MatchedPersonSelected19(
    private val viewModel: MatchedViewModel
) : Function1<String, Unit> {
    public override operator fun invoke(p1: String) {
        // Forwards the selected string p1 directly to the captured view model.
        viewModel.onPersonSelected(p1)
    }
}
