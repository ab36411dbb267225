/*
 * Shows one settings row with a title and an optional subtitle in a RecyclerView holder that
 * SettingsTitleSubtitleItemWithRenderer creates. Construction calls addRipple on the root, and
 * bind fills the views from a SettingsItemWithTitleSubtitle.
 */
package com.elviren.settings.ui.start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elviren.basedomain.Either
import com.elviren.settings.databinding.SettingsTitleSubtitleViewholderBinding
import com.elviren.util.addRipple

class SettingsTitleSubtitleItemWithViewHolder(
        root: View
) : RecyclerView.ViewHolder(root) {

    init {
        root.addRipple()
    }

    val binding = SettingsTitleSubtitleViewholderBinding.bind(root)

    fun bind(settingsAdapterItem: SettingsItemWithTitleSubtitle) {
        val context = itemView.context
        binding.title.text = context.getString(settingsAdapterItem.title)
        // Literal text (Left) or a string resource id (Right). Empty text or the id -1 hides the
        // subtitle, and any other value sets VISIBLE again, because a recycled holder may still be
        // hidden from an earlier row.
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
