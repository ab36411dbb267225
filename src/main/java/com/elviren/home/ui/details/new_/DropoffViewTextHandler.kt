/*
 * A file-private String consumer whose invoke ignores its argument and has no effect.
 */
package com.elviren.home.ui.details.new_

private object DropoffViewTextHandler : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
