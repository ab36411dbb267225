/*
 * Supplies rows of people to a RecyclerView. `setPeople` replaces the held list, and
 * `onCreateViewHolder` builds each row as an `AddBlacklistedPersonViewHolder` that receives the
 * click callback.
 */
package com.elviren.settings.ui.start.security.addblocked

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elviren.basedomain.usecase.settings.LastPersonTravelledWith

class AddBlockedPersonAdapter(
    private val people: MutableList<LastPersonTravelledWith> = mutableListOf(),
    private val onAddBlacklistedPersonClicked: (LastPersonTravelledWith) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AddBlacklistedPersonViewHolder.from(parent, onAddBlacklistedPersonClicked)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as AddBlacklistedPersonViewHolder).bind(people[position])
    }

    /**
     * Clears and refills the existing list instead of reassigning it; `notifyDataSetChanged` then
     * makes the RecyclerView rebind every visible row.
     */
    fun setPeople(list: List<LastPersonTravelledWith>) {
        people.clear()
        people.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = people.size
}
