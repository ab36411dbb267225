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
        // Nothing is rendered while the content state is null. Reading .value here makes this
        // composable recompose when the state changes.
        searchListContentState.value?.let {
            // Both selection and close run onCloseActions before the view model is notified.
            PointOfInterestSearchView(
                category = it.category,
                poiList = it.list,
                searchQuery = searchListQuery.value,
                showSearch = it.showSearch,
                isDestination = fragment.args.isDestination,
                onItemSelected = {
                    onCloseActions.invoke()
                    fragment.viewModel.onLocationFromPOIListSelected(it)
                },
                animationDone = fragment.viewModel::onPOIListCollapsed,
                onCloseClicked = {
                    onCloseActions.invoke()
                    fragment.viewModel.onPOIListClose()
                },
                onToggleSearch = fragment.viewModel::onPOIQueryChanged,
            )
        }
    }
}
