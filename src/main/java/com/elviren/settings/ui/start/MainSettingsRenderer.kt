/*
 * Draws the main settings rows under MAIN_SETTINGS_ITEM. createViewHolder inflates the row layout
 * into a MainSettingsItemViewHolder, and bindView passes the model and listener to that holder.
 * Unlike LogoutRenderer, its constructor takes a non-null listener, although bindView still
 * accepts a nullable one.
 */
package com.elviren.settings.ui.start

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elviren.settings.R
import com.elviren.settings.ui.start.SettingsStartViewModel.MainSettingsAdapterItem
import com.elviren.util.ui.rendererrecyclerviewadapter.ViewRenderer

class MainSettingsRenderer(onSettingsItemClicked: ViewRenderer.OnItemClicked<MainSettingsAdapterItem>): ViewRenderer<MainSettingsAdapterItem,
        MainSettingsItemViewHolder>(ItemTypes.MAIN_SETTINGS_ITEM, onSettingsItemClicked) {
    override fun bindView(model: MainSettingsAdapterItem, holder: MainSettingsItemViewHolder, listener: OnItemClicked<MainSettingsAdapterItem>?) {
        holder.bind(model, listener)
    }

    override fun createViewHolder(parent: ViewGroup): MainSettingsItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_item_viewholder, parent, false)
        return MainSettingsItemViewHolder(view)
    }
}
