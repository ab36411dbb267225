package com.elviren.home.ui.details.new_

internal class MatchedPersonSelected16(
    private val viewModel: MatchedViewModel
) : Function1<String, Unit> {
    public override operator fun invoke(id: String) {
        // The view model is bound when built; each call just forwards id.
        viewModel.onPersonSelected(id)
    }
}
