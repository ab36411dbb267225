/*
 * Shows blocked people as RecyclerView rows and sends each row's remove tap to the callback given
 * at construction. setPeople swaps in a whole new list and redraws every row.
 */
package com.elviren.settings.ui.start.security.blocked

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elviren.basedomain.usecase.settings.BlockedPerson

class RemoveBlacklistPersonAdapter(
    private val people: MutableList<BlockedPerson> = mutableListOf(),
    private val onRemoveBlacklistedPersonClicked: (BlockedPerson) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BlacklistedPersonViewHolder.from(parent, onRemoveBlacklistedPersonClicked)
    }

    /**
     * This cast holds because onCreateViewHolder only creates BlacklistedPersonViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BlacklistedPersonViewHolder).bind(people[position])
    }

    override fun getItemCount(): Int {
        return people.size
    }

    fun setPeople(list: List<BlockedPerson>) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not show until the next setPeople.
        this.people.clear()
        this.people.addAll(list)
        notifyDataSetChanged()
    }

}
