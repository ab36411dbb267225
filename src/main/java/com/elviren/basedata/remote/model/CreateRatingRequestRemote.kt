package com.elviren.basedata.remote.model

/**
 * Body of the rating call: the rated ride and user, the smiley value and the chosen annotations.
 */
data class CreateRatingRequestRemote(
    val rideId: String,
    val userId: String,
    val smileyRatingRequest: Int,
    val annotationRatingRequest: List<String>
)
