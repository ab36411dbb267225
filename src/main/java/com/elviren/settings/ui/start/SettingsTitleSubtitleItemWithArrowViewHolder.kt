/*
 * Shows one settings row with a title, an optional subtitle and an arrow in a RecyclerView holder;
 * construction calls addRipple on the root, and bind fills the views from a
 * SettingsItemWithTitleSubtitleArrow.
 */
package com.elviren.settings.ui.start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elviren.basedomain.Either
import com.elviren.settings.databinding.SettingsTitleSubtitleArrowViewholderBinding
import com.elviren.util.addRipple

class SettingsTitleSubtitleItemWithArrowViewHolder(
    root: View
) : RecyclerView.ViewHolder(root) {

    init {
        root.addRipple()
    }

    val binding = SettingsTitleSubtitleArrowViewholderBinding.bind(root)

    fun bind(settingsAdapterItem: SettingsItemWithTitleSubtitleArrow) {
        val context = itemView.context
        binding.title.text = context.getString(settingsAdapterItem.title)
        // The subtitle is either literal text (Left) or a string resource id (Right). Empty text
        // or the id -1 hides it, and any other value sets VISIBLE again, because a recycled holder
        // may still be hidden from its previous row.
        when(val subtitle = settingsAdapterItem.subtitle) {
            is Either.Left -> {
                if(subtitle.a == "") {
                    binding.subtitle.visibility = View.GONE
                } else {
                    binding.subtitle.visibility = View.VISIBLE
                    binding.subtitle.text = subtitle.a
                }
            }
            is Either.Right -> {
                if(subtitle.b == -1) {
                    binding.subtitle.visibility = View.GONE
                } else {
                    binding.subtitle.visibility = View.VISIBLE
                    binding.subtitle.text = context.getString(subtitle.b)
                }
            }
        }
    }

}
