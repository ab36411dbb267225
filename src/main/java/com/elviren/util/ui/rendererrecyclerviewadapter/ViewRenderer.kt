package com.elviren.util.ui.rendererrecyclerviewadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * type must equal getType() of the items this renderer binds; the adapter selects renderers by it
 * and passes listener back into bindView.
 */
abstract class ViewRenderer<T : ItemModel, VH : RecyclerView.ViewHolder>(
    val type: Int,
    val listener: OnItemClicked<T>? = null
) {

    /**
     * Initializes the View Holder.
     *
     * @param parent The ViewGroup where the ViewHolder will belong to.
     * @return A new initialized ViewHolder.
     */
    abstract fun createViewHolder(parent: ViewGroup): VH

    /**
     * Binds data to the view.
     *
     * @param model The corresponding model to the view.
     * @param holder The corresponding ViewHolder to the model.
     */
    abstract fun bindView(model: T, holder: VH, listener: OnItemClicked<T>?)

    fun interface OnItemClicked<T : ItemModel> {
        fun onItemClicked(item: T)
    }
}
