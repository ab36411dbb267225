/*
 * A file-private no-argument function object whose invoke body is empty, so calling it changes
 * nothing.
 */
package com.elviren.home.ui.details.new_

private object DropoffViewAction : () -> Unit {
    override fun invoke() {

    }
}
