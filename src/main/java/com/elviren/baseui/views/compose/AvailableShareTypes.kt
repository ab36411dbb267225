/*
 * Sealed choice between a pair of ShareData values, one outwards and one return, or a single
 * ShareData.
 */
package com.elviren.baseui.views.compose

sealed class AvailableShareTypes {
    data class OutwardsAndReturnIntent(
        val shareDataOutwards: ShareData,
        val shareDataReturn: ShareData,
    ) : AvailableShareTypes()
    data class Single(val shareData: ShareData) : AvailableShareTypes()
}
