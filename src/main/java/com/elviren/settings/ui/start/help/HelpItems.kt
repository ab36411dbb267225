/*
 * Pairs the help screen's settings item list with its info list.
 */
package com.elviren.settings.ui.start.help

import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

data class HelpItems(
    val helpSettingsItems: List<ItemModel>,
    val helpInfoSettingsItem: List<ItemModel>
)
