/*
 * Adapts a two-argument key function to a per-index lambda by looking up items[index] and passing
 * both.
 */
package com.elviren.home.ui.optionalmatching

internal class IndexedItemKey(
    private val key: (Int, OptionalMatchingItem) -> Any,
    private val items: List<OptionalMatchingItem>,
) : (Int) -> Any {
    override operator fun invoke(index: Int) = key(index, items[index])
}
