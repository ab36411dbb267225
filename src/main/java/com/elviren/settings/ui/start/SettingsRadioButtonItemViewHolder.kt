/*
 * Holds a radio-button row. init adds a ripple and binds the layout once. bind resolves the title
 * and description from either a resource id or literal text and sets the radio button's checked
 * state. No click handling happens here; RadioBtnIemViewRenderer attaches it after bind.
 */
package com.elviren.settings.ui.start

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.elviren.basedomain.Either
import com.elviren.settings.databinding.RadioBtnChoiceViewholderBinding
import com.elviren.util.addRipple

class SettingsRadioButtonItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {


    val binding: RadioBtnChoiceViewholderBinding

    init {
        root.addRipple()
        kotlin.run {
            binding = RadioBtnChoiceViewholderBinding.bind(root)
        }
    }

    fun bind(
        settingsAdapterItem: RadioBtnChoiceItem
    ) {
        val context = itemView.context

        // Left holds a string resource id, Right a literal text
        when (val title = settingsAdapterItem.title) {
            is Either.Left -> binding.title.text = context.getString(title.a)
            is Either.Right -> binding.title.text = title.b
        }

        // Resolved the same way as the title: a Left id goes through getString, and a Right string
        // is shown as is.
        when (val descr = settingsAdapterItem.descr) {
            is Either.Left -> binding.descr.text = context.getString(descr.a)
            is Either.Right -> binding.descr.text = descr.b
        }

        // Both branches assign isChecked, so a recycled holder never keeps the previous row's
        // checked state.
        if (settingsAdapterItem.isSelected) binding.radioBtn.isChecked = true
        else binding.radioBtn.isChecked = false
    }
}
