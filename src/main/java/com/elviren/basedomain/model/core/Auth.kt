/*
 * Groups a user id and email with a Token value.
 */
package com.elviren.basedomain.model.core

data class Auth(
    val userId: String,
    val email: String,
    val token: Token,
)
