package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so any key may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class AddressRemote2(
    val street: String?,
    val city: String?,
    val zip: String?,
    val label: String?,
    val country: String?,
    val houseNumber: String?,
    val placeLabel: String?,
)
