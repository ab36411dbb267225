/*
 * Draws the logout row. It is constructed under LOGOUT_ITEM with a listener that may be null. It
 * inflates the logout layout into a SettingsLogoutViewHolder and, on each bind, passes the item
 * and listener to the holder, which wires the row click.
 */
package com.elviren.settings.ui.start

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elviren.settings.R
import com.elviren.settings.ui.start.SettingsStartViewModel.LogoutItem
import com.elviren.util.ui.rendererrecyclerviewadapter.ViewRenderer

class LogoutRenderer(onItemClickListener: ViewRenderer.OnItemClicked<LogoutItem>?): ViewRenderer<LogoutItem, SettingsLogoutViewHolder>(
    ItemTypes.LOGOUT_ITEM, onItemClickListener
) {
    override fun createViewHolder(parent: ViewGroup): SettingsLogoutViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_item_logout_viewholder, parent, false)
        return SettingsLogoutViewHolder(view)
    }

    override fun bindView(
        model: LogoutItem, holder: SettingsLogoutViewHolder, listener: OnItemClicked<LogoutItem>?
    ) {
        holder.bind(model, listener)
    }


}
