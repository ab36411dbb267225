/*
 * Payment reply holding an optional PayPal donation and a required list of payment types.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRemoteResponse(
    val paypalDonation: PaypalDonationRemote?,
    val availablePaymentTypes: List<String>
)
