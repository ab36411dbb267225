/*
 * Lists the six keyed rating categories, leaving out None, in the order findFromId searches them.
 */
@file:JvmName("RatingDetailKt")

package com.elviren.basedomain.model

val listOfAllRatingDetails = listOf(
    RatingDetail.Cleanliness,
    RatingDetail.Punctuality,
    RatingDetail.Communication,
    RatingDetail.Consideration,
    RatingDetail.Navigation,
    RatingDetail.DrivingQuality
)
