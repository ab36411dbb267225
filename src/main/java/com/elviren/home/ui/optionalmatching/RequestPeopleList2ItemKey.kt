/*
 * Returns each item's own key for the lazy list. The index is ignored, and the when covers Header,
 * Request and ConfirmedRequest.
 */
package com.elviren.home.ui.optionalmatching

internal object RequestPeopleList2ItemKey : Function2<Int, OptionalMatchingItem, Any> {
    override operator fun invoke(index: Int, item: OptionalMatchingItem) = when (item) {
        is OptionalMatchingItem.Header -> item.key
        is OptionalMatchingItem.Request -> item.key
        is OptionalMatchingItem.ConfirmedRequest -> item.key
    }
}
