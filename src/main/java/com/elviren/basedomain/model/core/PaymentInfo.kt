package com.elviren.basedomain.model.core

/** The user's payment (PayPal) username; empty when none is stored. */
data class PaymentInfo(val username: String)
