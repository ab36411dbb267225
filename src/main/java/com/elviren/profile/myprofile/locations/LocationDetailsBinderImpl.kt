/*
 * Shows non-empty text in a view and hides the view otherwise.
 */
package com.elviren.profile.myprofile.locations

import android.view.View
import android.widget.TextView

class LocationDetailsBinderImpl : LocationDetailsBinder {
    override fun bindCommentIfNotEmpty(commentTextView: TextView, comment: String) {
        if (comment.isEmpty()) {
            // GONE rather than INVISIBLE, so an empty comment takes no space in the row.
            commentTextView.visibility = View.GONE
        } else {
            commentTextView.text = comment
            // Reset to VISIBLE because a recycled view may have been hidden by an earlier empty
            // value.
            commentTextView.visibility = View.VISIBLE
        }
    }

    override fun bindDescriptionIfNotEmpty(
        descriptionTextView: TextView,
        description: String
    ) {
        if (description.isEmpty()) {
            descriptionTextView.visibility = View.GONE
        } else {
            descriptionTextView.text = description
            descriptionTextView.visibility = View.VISIBLE
        }
    }

}
