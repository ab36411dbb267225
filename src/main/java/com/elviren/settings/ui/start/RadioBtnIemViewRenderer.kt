/*
 * Draws radio-button rows under RADIO_BTN_ITEM. The bound T lets subclasses of RadioBtnChoiceItem
 * be rendered, with clicks reporting the subtype. The holder only shows the texts and the checked
 * state, while the click is wired here.
 */
package com.elviren.settings.ui.start

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elviren.settings.R
import com.elviren.util.ui.rendererrecyclerviewadapter.ViewRenderer

class RadioBtnIemViewRenderer<T : RadioBtnChoiceItem>
    (onSettingsItemClicked: ViewRenderer.OnItemClicked<T>?)
    : ViewRenderer<T, SettingsRadioButtonItemViewHolder>(ItemTypes.RADIO_BTN_ITEM, onSettingsItemClicked) {

    override fun bindView(
        model: T, holder: SettingsRadioButtonItemViewHolder, listener: OnItemClicked<T>?
    ) {
        holder.bind(model)
        // Reset on each bind so that a recycled row reports its current model; a null listener
        // ignores clicks.
        holder.itemView.setOnClickListener {
            listener?.onItemClicked(model)
        }
    }

    override fun createViewHolder(parent: ViewGroup): SettingsRadioButtonItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.radio_btn_choice_viewholder, parent, false)
        return SettingsRadioButtonItemViewHolder(view)
    }
}
