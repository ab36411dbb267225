/*
 * Builds the avatar view for a foreign message bubble: the stored sender name and picture string
 * are loaded into a new ProfilePicture for the given Context.
 */
package com.elviren.chat

import android.content.Context
import com.elviren.baseui.views.ProfilePicture

private class ForeignProfilePicture(private val senderName: String, private val picture: String):(Context)->ProfilePicture {
    override fun invoke(context: Context): ProfilePicture {
        // Each call creates a separate view instance.
        val profilePicture=ProfilePicture(context)
        profilePicture.loadImage(senderName,picture)
        return profilePicture
    }
}

/**
 * The avatar factory of a foreign message bubble.
 */
internal fun foreignMessagePictureView(senderName: String, picture: String): (Context) -> ProfilePicture =
    ForeignProfilePicture(senderName, picture)
