/*
 * Wraps the required PayPal donation for a matched ride in JSON.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMatchedRideRemote(
    val paypalDonation: PaypalMatchedRideDonationRemote
)
