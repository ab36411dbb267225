/*
 * Immutable snapshot of the titled switch rows that the view model builds.
 */
package com.elviren.settings.ui.start.security.privacy

import com.elviren.settings.ui.start.ridesettings.general.StyledListItem

internal data class PrivacySettingsState(val items: List<StyledListItem.Switch.TitleSubtitle>)
