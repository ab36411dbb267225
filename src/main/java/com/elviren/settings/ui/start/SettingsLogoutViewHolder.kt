/*
 * Holds the logout row. init adds a ripple and binds the layout once. bind sets no content; it
 * only wires the row click to report the logout item.
 */
package com.elviren.settings.ui.start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elviren.settings.databinding.SettingsItemLogoutViewholderBinding
import com.elviren.settings.ui.start.SettingsStartViewModel.LogoutItem
import com.elviren.util.addRipple
import com.elviren.util.ui.rendererrecyclerviewadapter.ViewRenderer

class SettingsLogoutViewHolder(root: View): RecyclerView.ViewHolder(root) {
    val binding: SettingsItemLogoutViewholderBinding

    init {
        root.addRipple()
        kotlin.run {
            binding = SettingsItemLogoutViewholderBinding.bind(root)
        }
    }

    fun bind(
        settingsAdapterItem: LogoutItem, onItemClickListener: ViewRenderer.OnItemClicked<LogoutItem>?
    ) {
        // Set on every bind so that a recycled holder reports its current item; a null listener
        // makes the click a no-op.
        itemView.setOnClickListener {
            onItemClickListener?.onItemClicked(settingsAdapterItem)
        }
    }
}
