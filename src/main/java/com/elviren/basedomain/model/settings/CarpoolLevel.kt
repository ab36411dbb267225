/*
 * Four carpool levels, each pairing a number from 1 to 4 with a percentage that falls from 90 to 0
 * as the number rises.
 */
package com.elviren.basedomain.model.settings

sealed class CarpoolLevel(val value: Int, val percentageLevel: Int) {
    object First : CarpoolLevel(1, FIRST_LEVEL_PERCENT)
    object Second : CarpoolLevel(2, SECOND_LEVEL_PERCENT)
    object Third : CarpoolLevel(3, THIRD_LEVEL_PERCENT)
    object Fourth : CarpoolLevel(4, FOURTH_LEVEL_PERCENT)

    companion object {
        const val FIRST_LEVEL_PERCENT = 90
        const val SECOND_LEVEL_PERCENT = 60
        const val THIRD_LEVEL_PERCENT = 30
        const val FOURTH_LEVEL_PERCENT = 0
    }
}
