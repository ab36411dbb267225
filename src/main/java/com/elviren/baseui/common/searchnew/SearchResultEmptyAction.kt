/*
 * A no-argument action that returns Unit and does nothing else.
 */
package com.elviren.baseui.common.searchnew

private object SearchResultEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
