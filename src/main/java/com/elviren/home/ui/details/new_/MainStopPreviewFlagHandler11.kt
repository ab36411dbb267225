/*
 * A file-private Boolean consumer; invoke discards the given value and has no effect.
 */
package com.elviren.home.ui.details.new_

private object MainStopPreviewFlagHandler11 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
