package com.elviren.settings.ui.start

import androidx.annotation.StringRes
import com.elviren.basedomain.Either
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

// this item holds the title resource and the description text of a settings entry.
open class SettingsTitleSubtitleItemWithArrowAndDescriptionText(@StringRes val title: Int, val descrText: Either<String, Int>) : ItemModel {
    /**
     * Must equal the view type 8 passed by its renderer.
     */
    override fun getType(): Int = 8
}
