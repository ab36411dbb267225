/*
 * Same shape as SettingsItemWithTitleSubtitle, but typed ITEM_WITH_TITLE_SUBTITLE_ARROW, so it
 * goes to the renderer registered under that type. The String is again on the Left.
 */
package com.elviren.settings.ui.start

import com.elviren.basedomain.Either
import com.elviren.basedomain.left
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

open class SettingsItemWithTitleSubtitleArrow(open val title: Int, open val subtitle: Either<String, Int> = left("")) :
    ItemModel {
    override fun getType(): Int {
        return ItemTypes.ITEM_WITH_TITLE_SUBTITLE_ARROW
    }

}
