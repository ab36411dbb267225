/*
 * Adapts SettingsItemWithTitleSubtitle models to the renderer-based adapter. createViewHolder
 * inflates the title-subtitle layout without attaching it to the parent, and bindView fills the
 * holder and wires clicks.
 */
package com.elviren.settings.ui.start

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elviren.settings.R
import com.elviren.util.ui.rendererrecyclerviewadapter.ViewRenderer

class SettingsTitleSubtitleItemWithRenderer<T: SettingsItemWithTitleSubtitle>(
        onSettingsItemClicked: ViewRenderer.OnItemClicked<T>?
) : ViewRenderer<T, SettingsTitleSubtitleItemWithViewHolder>(5, onSettingsItemClicked) {

    override fun bindView(
        model: T,
        holder: SettingsTitleSubtitleItemWithViewHolder,
        listener: OnItemClicked<T>?
    ) {
        holder.bind(model)
        // The listener may be null; the row then still takes taps but nothing happens. The model
        // is captured on each bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener { listener?.onItemClicked(model) }
    }

    override fun createViewHolder(parent: ViewGroup): SettingsTitleSubtitleItemWithViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.settings_title_subtitle_viewholder, parent, false)
        return SettingsTitleSubtitleItemWithViewHolder(rootView)
    }
}
