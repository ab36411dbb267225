/*
 * Forwards each selected id string to the view model bound at construction.
 */
package com.elviren.home.ui.details.new_

internal class MatchedPersonSelected4(
    private val viewModel: MatchedViewModel
) : Function1<String, Unit> {
    public override operator fun invoke(id: String) {
        viewModel.onPersonSelected(id)
    }
}
