/*
 * Renders SettingsItemWithTitleSubtitleArrow rows: inflates
 * settings_title_subtitle_arrow_viewholder, binds the model and forwards row clicks to the
 * listener.
 */
package com.elviren.settings.ui.start

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elviren.settings.R
import com.elviren.util.ui.rendererrecyclerviewadapter.ViewRenderer

/**
 * Registered with ViewRenderer under type 3, distinct from the 8 used by the description-text
 * renderer.
 */
class SettingsTitleSubtitleItemWithArrowRenderer<T: SettingsItemWithTitleSubtitleArrow>(onSettingsItemClicked: ViewRenderer.OnItemClicked<T>)
    : ViewRenderer<T, SettingsTitleSubtitleItemWithArrowViewHolder>(3, onSettingsItemClicked) {

    override fun createViewHolder(parent: ViewGroup): SettingsTitleSubtitleItemWithArrowViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent only
        // supplies layout params.
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.settings_title_subtitle_arrow_viewholder, parent, false)
        return SettingsTitleSubtitleItemWithArrowViewHolder(v)
    }

    override fun bindView(model: T, holder: SettingsTitleSubtitleItemWithArrowViewHolder,
                          listener: OnItemClicked<T>?) {
        holder.bind(model)
        // Set again on each bind so a recycled holder forwards clicks for its current model; with
        // a null listener, clicks do nothing.
        holder.itemView.setOnClickListener {
            listener?.onItemClicked(model)
        }
    }
}
