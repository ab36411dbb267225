/*
 * Renders one row of the optional-matching lazy list by index. Each header type maps to its own
 * section composable, Request items to a row with an arrow that passes their details to
 * onRequestClick, and ConfirmedRequest items to a plain person row. A divider follows each
 * non-header row except the one at index count - 1.
 */
package com.elviren.home.ui.optionalmatching

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elviren.basedomain.usecase.home.OptionalMatchingDetails
import com.elviren.baseui.views.compose.StyledDivider

internal class IndexedItemContent(
    private val items: List<OptionalMatchingItem>,
    private val onRequestClick: (OptionalMatchingDetails) -> Unit,
    private val count: Int,
) {
    /**
     * Every branch, including the divider, applies animateItem so rows animate when their
     * position in the list changes.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun LazyItemScope.invoke(i: Int) {
        // items[i] throws if i is outside the list, so callers must pass only valid indices.
        val item = items[i]
        when (item) {
            OptionalMatchingItem.Header.Accepted -> AcceptedHeader(
                omItemRowModifier.animateItem()
            )
            OptionalMatchingItem.Header.Declined -> DeclinedHeader(
                omItemRowModifier.animateItem()
            )
            OptionalMatchingItem.Header.Pending -> PendingHeader(
                omItemRowModifier.animateItem()
            )
            OptionalMatchingItem.Header.Confirmed -> ConfirmedHeader(
                omItemRowModifier.animateItem()
            )
            is OptionalMatchingItem.Request -> PersonRowWithArrow(
                omItemRowModifier.animateItem(),
                item.details,
                onRequestClick
            )
            is OptionalMatchingItem.ConfirmedRequest -> {
                PersonRow(
                    omItemRowModifier.animateItem(),
                    item.person
                )
            }
        }
        // With count = 3, rows at indices 0 and 1 get a divider but index 2 does not; count comes
        // from the constructor, not from items.size.
        if (item !is OptionalMatchingItem.Header && i != count - 1) {
            StyledDivider(omItemRowModifier.animateItem())
        }
    }
}
