/*
 * Closed set of three display states a grouped item can take.
 */
package com.elviren.baseui.views.compose

sealed class GroupedItemStyle {
    data object Default : GroupedItemStyle()

    data object Selected : GroupedItemStyle()

    data object Disabled : GroupedItemStyle()
}
