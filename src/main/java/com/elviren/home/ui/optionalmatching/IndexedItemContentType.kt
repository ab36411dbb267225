/*
 * Returns a null content type for every index, since the when has only an else branch.
 */
package com.elviren.home.ui.optionalmatching

internal class IndexedItemContentType(
    private val items: List<OptionalMatchingItem>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int) = when (items[index]) {
        else -> null
    }
}
