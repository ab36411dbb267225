/*
 * Closed set of three singleton states: no selection, first, or second.
 */
package com.elviren.ridewizard

sealed class SelectedTimeView {
    data object None : SelectedTimeView()
    data object First : SelectedTimeView()
    data object Second : SelectedTimeView()
}
