/*
 * A no-argument action that does nothing when invoked.
 */
package com.elviren.baseui.common.searchnew

private object PreviewEmptyAction1 : () -> Unit {
    override fun invoke() {}
}
