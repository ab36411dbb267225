/*
 * Holds the tou, privacy and imprint links as plain strings, with value equality from the data
 * class.
 */
package com.elviren.basedomain.model.settings

data class TouPrivacyImprintUrls(
    val tou: String,
    val privacy: String,
    val imprint: String
)
