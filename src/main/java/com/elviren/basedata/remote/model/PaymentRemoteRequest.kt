/*
 * Request body whose single PayPal donation field may be null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRemoteRequest(
    val paypalDonation: PaypalDonationRemote?
)
