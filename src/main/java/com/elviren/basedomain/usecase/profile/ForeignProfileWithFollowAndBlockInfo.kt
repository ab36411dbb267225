/*
 * Bundles a ForeignProfile with company-visibility, block and follow flags and a blocked-entry
 * identifier.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.model.ForeignProfile

data class ForeignProfileWithFollowAndBlockInfo(
    val foreignProfile: ForeignProfile,
    val shouldCompanyBeVisible: Boolean,
    val isBlocked: Boolean,
    val isFollowed: Boolean,
    val blockedEntryId: String
)
