/*
 * Names which of the two ride type cards the user picked.
 */
package com.elviren.ridewizard

sealed class RideTypeSelected {
    data object Single : RideTypeSelected()
    data object Recurrence : RideTypeSelected()
}
