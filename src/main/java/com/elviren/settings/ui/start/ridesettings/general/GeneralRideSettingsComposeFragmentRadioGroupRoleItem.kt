/*
 * Draws a role radio row for either RadioButton kind of StyledListItem and checks each row whose
 * Int title equals the selected value. Clicking a row reports that title through the callback.
 */
package com.elviren.settings.ui.start.ridesettings.general

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elviren.baseui.views.compose.RadioButtonTitle
import com.elviren.baseui.views.compose.RadioButtonTitleSubtitle

class GeneralRideSettingsComposeFragmentRadioGroupRoleItem constructor(
    private val selected: Int,
    private val onItemSelected: (Int) -> Unit,
) {
    /**
     * Only RadioButton.Title and RadioButton.TitleSubtitle draw anything; any other StyledListItem
     * yields Unit and shows no row.
     */
    @Composable
    operator fun invoke(item: StyledListItem) =
        when (item) {
            is StyledListItem.RadioButton.Title -> {
                // The click handler is kept across recompositions until the callback or item changes
                val onSelecting = remember(onItemSelected, item) {
                    { onItemSelected(item.title) }
                }
                // For example, if selected is 2, only a row titled 2 is drawn checked.
                RadioButtonTitle(
                    item = item.title,
                    selected = item.title == selected,
                    onClick = onSelecting
                )
            }
            is StyledListItem.RadioButton.TitleSubtitle -> {
                // A click reports the row's Int title to the callback; the subtitle is
                // display-only.
                val onSelecting = remember(onItemSelected, item) {
                    { onItemSelected(item.title) }
                }
                RadioButtonTitleSubtitle(
                    title = item.title,
                    subtitle = item.subtitle,
                    selected = item.title == selected,
                    onClick = onSelecting
                )
            }
            else -> Unit
        }
}
