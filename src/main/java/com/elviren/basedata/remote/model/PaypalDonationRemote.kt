/*
 * PayPal donation data whose only field, username, may be null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaypalDonationRemote(
    val username: String?
)
