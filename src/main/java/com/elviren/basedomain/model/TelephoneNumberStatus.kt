/*
 * Pairs a telephone number with whether it is verified and the usage types it has.
 */
package com.elviren.basedomain.model

data class TelephoneNumberStatus(
    val number: String,
    val isVerified: Boolean,
    val usageTypes: List<String>
)
