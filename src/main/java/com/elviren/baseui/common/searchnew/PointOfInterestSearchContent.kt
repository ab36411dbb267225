/*
 * Callable composable object that renders the point-of-interest search view from the current
 * content state, reading the query state and the fragment's args and view model; nothing is drawn
 * while the content state is null.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class PointOfInterestSearchContent(
    private val searchListContentState: State<PointOfInterestSearchContainerContent?>,
    private val fragment: NewSearchFragment,
    private val searchListQuery: State<String>,
    private val onCloseActions: () -> Unit
) {
    @Composable
    operator fun invoke() {
        searchListContentState.value?.let {
            // Choosing an address or closing the list first runs onCloseActions, which in the
            // fragment clears focus and hides the keyboard, and only then notifies the view model.
            PointOfInterestSearchView(
                pointOfInterestListCategory = it.category,
                list = it.list,
                query = searchListQuery.value,
                showSearch = it.showSearch,
                isDestination = fragment.args.isDestination,
                onAddressSelected = {
                    onCloseActions.invoke()
                    fragment.viewModel.onLocationFromPOIListSelected(it)
                },
                onClear = PoiSearchClearReference(fragment.viewModel),
                onClose = {
                    onCloseActions.invoke()
                    fragment.viewModel.onPOIListClose()
                },
                onInput = fragment.viewModel::onPOIQueryChanged,
            )
        }
    }
}
