/*
 * App model carrying a single request id string.
 */
package com.elviren.authentication.model

data class RequestIdResponse(
    val requestId: String
)
