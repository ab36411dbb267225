/*
 * When called with an index, returns the content type of items[index] by passing that item to
 * contentType; the result may be null.
 */
package com.elviren.baseui.common.searchnew

internal class ItemContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
