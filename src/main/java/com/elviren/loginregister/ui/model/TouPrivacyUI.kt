/*
 * Pairs a description string resource ID with a terms-of-use URL and a privacy URL.
 */
package com.elviren.loginregister.ui.model

import androidx.annotation.StringRes

data class TouPrivacyUI(
    @StringRes val description: Int,
    val touUrl: String,
    val privacyUrl: String,
)
