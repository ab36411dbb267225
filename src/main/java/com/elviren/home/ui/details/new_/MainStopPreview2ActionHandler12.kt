/*
 * A file-private singleton of type () -> Unit; invoking it runs no code.
 */
package com.elviren.home.ui.details.new_

private object MainStopPreview2ActionHandler12 : () -> Unit {
    override fun invoke() {
    }
}
