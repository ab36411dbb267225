/*
 * Blocked people for the screen, with a flag that is set when that list is empty.
 */
package com.elviren.settings.ui.start.security.blocked

import com.elviren.basedomain.usecase.settings.BlockedPerson

data class CompanyLocationsAndNameViewState(
        val blockedPeople: List<BlockedPerson>,
        val shouldShowExplanationText: Boolean
)
