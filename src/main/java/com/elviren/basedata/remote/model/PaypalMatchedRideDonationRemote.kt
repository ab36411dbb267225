package com.elviren.basedata.remote.model

/**
 * The PayPal donation of a matched ride: the link the passenger pays through.
 */
data class PaypalMatchedRideDonationRemote(
    val url: String
)
