package com.elviren.basedomain.model

/** A registration that waits for its email address to be verified. */
data class Registration(val email: String)
