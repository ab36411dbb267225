/*
 * Dispatches rows to renderers keyed by each item's type. registerRenderer stores one renderer per
 * type, and getItemViewType reads the item's type. onCreateViewHolder and onBindViewHolder then
 * look up that renderer to create and bind holders. Every type in the list needs a registered
 * renderer first, or those lookups throw.
 */
package com.elviren.util.ui.rendererrecyclerviewadapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

open class RendererRecyclerViewAdapter(private val itemList: MutableList<ItemModel> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    private val renderers = SparseArray<ViewRenderer<ItemModel, RecyclerView.ViewHolder>>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return renderers[viewType]?.createViewHolder(parent)
            ?: throw RuntimeException("Not supported Item View Type: $viewType")
    }

    fun <I : ItemModel, VH : RecyclerView.ViewHolder, T : ViewRenderer<I, VH>> registerRenderer(
        renderer: T
    ) {
        val type = renderer.type

        // Duplicate types are rejected so that one type never maps to two renderers.
        if (renderers.get(type) != null) {
            throw RuntimeException("ViewRenderer already exist with this type: $type")
        }

        @Suppress("UNCHECKED_CAST")
        renderers.put(type, renderer as ViewRenderer<ItemModel, RecyclerView.ViewHolder>)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val renderer = renderers[item.getType()]
        val listener = renderer?.listener
        renderer?.bindView(item, holder, listener)
            ?: throw RuntimeException("Not supported View Holder: $holder")
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun getItems(): Collection<ItemModel> {
        return Collections.unmodifiableCollection(itemList)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).getType()
    }

    private fun getItem(position: Int): ItemModel {
        return itemList[position]
    }

    open fun addItems(newItems: List<ItemModel>) {
        // The count is read before addAll so the notification starts at the first new index; for
        // example, 3 old items plus 2 new notifies positions 3 to 4.
        val itemCount = itemCount
        itemList.addAll(newItems)
        notifyItemRangeInserted(itemCount, newItems.size)
    }

    fun clear() {
        itemList.clear()
        notifyDataSetChanged()
    }
}
