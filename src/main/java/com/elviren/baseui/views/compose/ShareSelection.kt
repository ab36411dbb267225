/*
 * A closed set of four singleton choices: return, outwards, both or none.
 */
package com.elviren.baseui.views.compose

sealed class ShareSelection {
    data object Return : ShareSelection()
    data object Outwards : ShareSelection()
    data object Both : ShareSelection()
    data object None : ShareSelection()
}
