package com.elviren.home.ui.home.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs home list items: the same item when the ids match, unchanged when the data is equal.
 */
class RideItemDiffUtilCallback : DiffUtil.ItemCallback<HomeItem>() {
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean = oldItem == newItem
}
