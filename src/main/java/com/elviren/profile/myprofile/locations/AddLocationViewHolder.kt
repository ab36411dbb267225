/*
 * Creates a RecyclerView row holding only an add-location button, whose click is forwarded to a
 * callback supplied once at creation.
 */
package com.elviren.profile.myprofile.locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elviren.profile.R
import com.elviren.profile.databinding.AddLocationBtnViewholderBinding

class AddLocationViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    companion object {
        fun from(parent: ViewGroup, onMoreClickedListener: () -> Unit): AddLocationViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.add_location_btn_viewholder, parent, false)
            val binding = AddLocationBtnViewholderBinding.bind(view)
            // Attached once here; the holder has no bind method, so a recycled row keeps this same
            // listener.
            binding.addLocationBtn.setOnClickListener { onMoreClickedListener() }
            return AddLocationViewHolder(view)
        }
    }
}
