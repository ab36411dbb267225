/*
 * Carries a numeric rating and an optional most-rated annotation from the server.
 */
package com.elviren.basedata.remote.model

data class UserRatingRemote(
    val rating: Int,
    val mostRatedAnnotation: String?
)
