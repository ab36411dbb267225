/*
 * A file-private String consumer; invoke discards the given text and has no effect.
 */
package com.elviren.home.ui.details.new_

private object MainStopPreviewTextHandler4 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
