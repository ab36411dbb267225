package com.elviren.basedomain.usecase.settings

/** The user's payment username; empty when none is stored. */
data class GetUserPaymentUsernameResult(val username: String)
