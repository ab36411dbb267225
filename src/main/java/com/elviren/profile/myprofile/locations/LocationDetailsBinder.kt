/*
 * Declares binding of a location's comment and description into text views, shared by row holders
 * through delegation.
 */
package com.elviren.profile.myprofile.locations

import android.widget.TextView

interface LocationDetailsBinder {
    fun bindCommentIfNotEmpty(commentTextView: TextView, comment: String)

    fun bindDescriptionIfNotEmpty(descriptionTextView: TextView, description: String)
}
