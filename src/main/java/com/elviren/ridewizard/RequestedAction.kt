/*
 * Requests either an add or a replacement at a given position.
 */
package com.elviren.ridewizard

sealed class RequestedAction {
    data object Add : RequestedAction()
    data class Replace(val toReplacePosition: Int) : RequestedAction()
}
