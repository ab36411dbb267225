/*
 * Monetary amount with a currency, a raw Double value and a locale-formatted display string.
 */
package com.elviren.basedomain.model

data class Cost(
    val currency: String,
    val value: Double,
    val costFormattedToLocale: String
)
