/*
 * Model for a settings row with an Int title, an Int subtitle with a default, and nullable info
 * text that is either an Int or a String. Its type is ITEM_TITLE_WITH_SUBTITLE_INFOTEXT_COLOR.
 */
package com.elviren.settings.ui.start

import com.elviren.basedomain.Either
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

open class SettingsItemTitleSubtitleItemWithInfoTextAndColor(
    val title: Int, val subtitle: Int = -1, val infoText: Either<Int, String>?
) :
    ItemModel {
    override fun getType(): Int {
        return ItemTypes.ITEM_TITLE_WITH_SUBTITLE_INFOTEXT_COLOR
    }

}
