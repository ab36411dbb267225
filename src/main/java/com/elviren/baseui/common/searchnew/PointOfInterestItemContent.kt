/*
 * Builds the content for each row of a lazy list of addresses. Each row shows one item's address
 * with the category icon and passes the whole item back when clicked.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elviren.basedomain.repository.AddressWithComment

internal class PointOfInterestItemContent(
    private val items: List<AddressWithComment>,
    private val pointOfInterestListCategory: PointOfInterestListCategory,
    private val onAddressSelected: (AddressWithComment) -> Unit,
) {
    /**
     * The index must be valid for items, or List.get throws. Every row gets its icon from the same
     * category, and the click hands back the full AddressWithComment, not only its address.
     */
    val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val addressWithComment = items[index]
        PointOfInterestEntryView(
            address = addressWithComment.addressWithLocation.address,
            icon = pointOfInterestListCategory.toIcon(),
            onClick = { onAddressSelected(addressWithComment) },
        )
    }
}
