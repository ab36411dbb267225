package com.elviren.basedomain.usecase.settings

/** The signed-in user's email address. */
data class GetUserEmailResult(val email: String)
