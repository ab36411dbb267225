/*
 * Holds one list row that shows a title taken from a string resource. Callers create it through
 * from, then call bind for each row.
 */
package com.elviren.profile.myprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.elviren.profile.R
import com.elviren.profile.databinding.TitleViewholderBinding

class TitleViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object {
        fun from(parent: ViewGroup): TitleViewHolder {
            // Inflating against parent with attachToRoot false gives the view the parent's layout
            // params, while RecyclerView still attaches it itself.
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.title_viewholder,
                    parent,
                    false
                )
            return TitleViewHolder(view)
        }
    }

    private val binding = TitleViewholderBinding.bind(root)

    fun bind(@StringRes titleRes: Int) {
        // The text is looked up through the item view's context, so it follows that context's
        // locale.
        binding.title.text = itemView.context.getString(titleRes)
    }
}
