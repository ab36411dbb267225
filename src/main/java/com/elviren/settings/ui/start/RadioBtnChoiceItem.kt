package com.elviren.settings.ui.start

import androidx.annotation.StringRes
import com.elviren.basedomain.Either
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

/**
 * Left holds a string resource id, Right literal text; subtypes keep RADIO_BTN_ITEM.
 */
open class RadioBtnChoiceItem(val title: Either<@StringRes Int, String>, val descr: Either<@StringRes Int, String>, val isSelected: Boolean) :
    ItemModel {
    override fun getType(): Int {
        return ItemTypes.RADIO_BTN_ITEM
    }

}
