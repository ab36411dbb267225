/*
 * Holds one main settings row. init adds a ripple and binds the layout once per holder. Each call
 * to bind then sets the icon, title and description from the model and replaces the click handler.
 */
package com.elviren.settings.ui.start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elviren.settings.databinding.SettingsItemViewholderBinding
import com.elviren.util.addRipple
import com.elviren.util.ui.rendererrecyclerviewadapter.ViewRenderer

/**
 * TODO: Make it usable like {@see LogoutRenderer}
 */
open class MainSettingsItemViewHolder(root: View): RecyclerView.ViewHolder(root) {
    val binding: SettingsItemViewholderBinding

    init {
        root.addRipple()
        kotlin.run {
            // run's contract guarantees this lambda runs exactly once, which is what allows the
            // val to be assigned inside it.
            binding = SettingsItemViewholderBinding.bind(root)
        }
    }

    fun bind(
        settingsAdapterItem: SettingsStartViewModel.MainSettingsAdapterItem,
        onSettingsItemClicked: ViewRenderer.OnItemClicked<SettingsStartViewModel.MainSettingsAdapterItem>?
    ) {

        val context = itemView.context
        // Replaced on every bind so that a recycled holder reports the item it now shows; with a
        // null callback the click does nothing.
        binding.root.setOnClickListener {
            onSettingsItemClicked?.onItemClicked(settingsAdapterItem)
        }

        binding.settingsItemIcon.setImageResource(settingsAdapterItem.icon)
        // title and description go through getString, so they must be valid string resource ids.
        binding.settingsItemTitle.text = context.getString(settingsAdapterItem.title)
        binding.settingsItemDescr.text = context.getString(settingsAdapterItem.description)
    }
}
