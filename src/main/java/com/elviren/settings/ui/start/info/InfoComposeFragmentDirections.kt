/*
 * Exposes the one navigation action from the info screen to the gender note screen as
 * NavDirections with no arguments.
 */
package com.elviren.settings.ui.start.info

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.settings.R

class InfoComposeFragmentDirections private constructor() {
    companion object {
        fun actionInfoComposeFragmentToGenderNoteFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_infoComposeFragment_to_genderNoteFragment)
    }
}
