/*
 * Model for a title-and-subtitle row typed ITEM_TITLE_WITH_SUBTITLE. Its subtitle puts the String
 * on the Left and the Int on the Right.
 */
package com.elviren.settings.ui.start

import com.elviren.basedomain.Either
import com.elviren.basedomain.left
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

open class SettingsItemWithTitleSubtitle(open val title: Int, open val subtitle: Either<String, Int> = left("")) :
    ItemModel {
    override fun getType(): Int {
        return ItemTypes.ITEM_TITLE_WITH_SUBTITLE
    }

}
