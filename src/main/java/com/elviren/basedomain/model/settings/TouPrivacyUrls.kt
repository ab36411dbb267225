/*
 * Holds the same two links as TouPrivacyImprintUrls without the imprint string.
 */
package com.elviren.basedomain.model.settings

data class TouPrivacyUrls(
    val tou: String,
    val privacy: String
)
