/*
 * Groups a user's email, Name, referral ID and first-steps status flag in one value.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.Name

data class UserInfoSettings(
    val email: String,
    val name: Name,
    val firstStepsStatus: Boolean,
    val referralId: String
)
