/*
 * Renders SettingsTitleSubtitleItemWithArrowAndDescriptionText rows: createViewHolder inflates the
 * row layout into a view holder, and bindView fills it from the model and wires the row click to
 * the listener.
 */
package com.elviren.settings.ui.start

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elviren.settings.R
import com.elviren.util.ui.rendererrecyclerviewadapter.ViewRenderer

/**
 * The 8 passed to ViewRenderer equals the getType of
 * SettingsTitleSubtitleItemWithArrowAndDescriptionText, so the two must change together.
 */
class SettingsTitleSubtitleItemWithArrowAndDescriptionTextRenderer<T : SettingsTitleSubtitleItemWithArrowAndDescriptionText>(onSettingsItemClicked: ViewRenderer.OnItemClicked<T>)
    : ViewRenderer<T, SettingsTitleSubtitleItemWithArrowAndDescriptionTextViewHolder>(8, onSettingsItemClicked) {

    override fun createViewHolder(parent: ViewGroup): SettingsTitleSubtitleItemWithArrowAndDescriptionTextViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.settings_title_subtitle_arrow_description_text_viewholder, parent, false)
        return SettingsTitleSubtitleItemWithArrowAndDescriptionTextViewHolder(v)
    }

    override fun bindView(model: T, holder: SettingsTitleSubtitleItemWithArrowAndDescriptionTextViewHolder,
                          listener: OnItemClicked<T>?) {
        holder.bind(model)
        // Reset on every bind so a recycled holder reports its current model; with a null
        // listener, clicks do nothing.
        holder.itemView.setOnClickListener {
            listener?.onItemClicked(model)
        }
    }
}
