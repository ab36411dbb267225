/*
 * Builds a ProfilePicture view from the Context it is given, setting only the context argument.
 */
package com.elviren.home.ui.optionalmatching

import android.content.Context
import com.elviren.baseui.views.ProfilePicture

private object PersonRequestDetailsViewProfilePicture : Function1<Context, ProfilePicture> {
    override operator fun invoke(context: Context) = ProfilePicture(
        context = context,
    )
}
