/*
 * Draws one organisation radio row. The row is checked when its title string equals the stored
 * selection, and a click passes the TravelWith mapped to that title to the callback.
 */
package com.elviren.settings.ui.start.ridesettings.general

import androidx.compose.runtime.Composable
import com.elviren.basedomain.model.core.TravelWith
import com.elviren.baseui.views.compose.RadioButtonTitleString

class GeneralRideSettingsComposeFragmentRadioGroupOrganisationItem constructor(
    private val selected: String,
    private val options: Map<StyledListItem.RadioButtonString.Title, TravelWith>,
    private val onItemSelected: (TravelWith) -> Unit
) {
    /**
     * A title with no entry in options ignores the click and calls nothing.
     */
    @Composable
    operator fun invoke(item: StyledListItem.RadioButtonString.Title) =
        RadioButtonTitleString(
            item = item.title,
            selected = item.title == selected
        ) { options[item]?.let { option -> onItemSelected(option) } }
}
