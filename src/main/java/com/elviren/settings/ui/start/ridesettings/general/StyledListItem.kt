/*
 * A closed hierarchy of list-item styles, grouped by widget kind, so a when over StyledListItem
 * can be exhaustive. Most variants hold string resource ids rather than text.
 */
package com.elviren.settings.ui.start.ridesettings.general

import androidx.annotation.StringRes

sealed class StyledListItem {

    /**
     * RadioButtonString.Title also extends this, so an exhaustive when over RadioButton needs
     * three branches.
     */
    sealed class RadioButton: StyledListItem() {

        data class Title(@StringRes val title: Int) : RadioButton()

        data class TitleSubtitle(@StringRes val title: Int, @StringRes val subtitle: Int) : RadioButton()
    }

    sealed class RadioButtonString: StyledListItem() {

        // Plain-text title; derives from RadioButton rather than RadioButtonString.
        data class Title(val title: String) : RadioButton()
    }

    /**
     * Switch.TitleSubtitle is the variant used for the return-trip and cost-sharing defaults.
     */
    sealed class Switch: StyledListItem() {

        data class Title(@StringRes val title: Int) : Switch()

        data class TitleSubtitle(@StringRes val title: Int, @StringRes val subtitle: Int) : Switch()
    }

    sealed class Detour: StyledListItem() {

        data class TitleSubtitle(@StringRes val title: Int, @StringRes val subtitle: Int) : Detour()
    }
}
