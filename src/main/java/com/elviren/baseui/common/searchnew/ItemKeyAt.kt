/*
 * When called with an index, returns the key of items[index] by passing that item to key.
 */
package com.elviren.baseui.common.searchnew

internal class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
