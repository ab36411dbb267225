/*
 * Holds the view binding for a settings row with a title and description text, and fills it from a
 * SettingsTitleSubtitleItemWithArrowAndDescriptionText. The ripple is added once, at construction,
 * not on each bind.
 */
package com.elviren.settings.ui.start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elviren.basedomain.Either
import com.elviren.settings.databinding.SettingsTitleSubtitleArrowDescriptionTextViewholderBinding
import com.elviren.util.addRipple

class SettingsTitleSubtitleItemWithArrowAndDescriptionTextViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    init {
        itemView.addRipple()
    }

    val binding: SettingsTitleSubtitleArrowDescriptionTextViewholderBinding = SettingsTitleSubtitleArrowDescriptionTextViewholderBinding.bind(root)

    fun bind(settingsAdapterItem: SettingsTitleSubtitleItemWithArrowAndDescriptionText) {
        itemView.run {
            binding.title.text = context.getString(settingsAdapterItem.title)
            // Forced visible on every bind, whatever state the inflated or recycled view had.
            binding.desrText.visibility = View.VISIBLE
            // A Left holds ready text that is shown as is, and a Right holds a string resource id
            // that is resolved through the view's context.
            binding.desrText.text = when(val descriptionText = settingsAdapterItem.descrText) {
                is Either.Left -> descriptionText.a
                is Either.Right -> context.getString(descriptionText.b)
            }
        }
    }
}
