/*
 * Carries the current blocked list, the last unblocked name and whether to show the empty-list
 * hint.
 */
package com.elviren.settings.ui.start.security.blocked

import com.elviren.basedomain.usecase.settings.BlockedPerson

data class BlockedPeopleAndRecentlyUnblockedPerson(
    val blockedPeople: List<BlockedPerson>,
    val recentlyUnblockedPerson: String,
    val shouldShowExplanationText: Boolean
)
