/*
 * Model for a radio-button row. title and descr hold a string resource id (Left) or literal text
 * (Right), and getType routes the row to RADIO_BTN_ITEM.
 */
package com.elviren.settings.ui.start

import androidx.annotation.StringRes
import com.elviren.basedomain.Either
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

open class RadioBtnChoiceItem(open val title: Either<Int, String>, open val descr: Either<Int, String>, open val isSelected: Boolean) :
    ItemModel {
    override fun getType(): Int {
        return ItemTypes.RADIO_BTN_ITEM
    }

}
