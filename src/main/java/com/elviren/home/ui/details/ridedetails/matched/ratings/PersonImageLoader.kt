/*
 * Binds a captured person to a ProfilePicture, loading that person's name and profile picture into
 * the view on each call.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import com.elviren.baseui.model.PersonUI
import com.elviren.baseui.views.ProfilePicture

internal class PersonImageLoader(
    private val person: PersonUI
) : (ProfilePicture) -> Unit {
    override fun invoke(view: ProfilePicture) {
        view.loadImage(person.name, person.profilePicture)
    }

}
