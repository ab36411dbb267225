/*
 * Creates a new ProfilePicture view for the given Context on every call, from one shared stateless
 * object.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import android.content.Context
import com.elviren.baseui.views.ProfilePicture

internal object ProfilePictureFactory : (Context) -> ProfilePicture {
    override fun invoke(ctx: Context): ProfilePicture {
        return ProfilePicture(ctx)
    }
}
