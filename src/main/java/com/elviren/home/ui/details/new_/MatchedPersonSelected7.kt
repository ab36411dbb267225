package com.elviren.home.ui.details.new_

internal class MatchedPersonSelected7(
    private val viewModel: MatchedViewModel
) : Function1<String, Unit> {
    public override operator fun invoke(id: String) {
        // The view model is fixed at construction; id is forwarded as is.
        viewModel.onPersonSelected(id)
    }
}
