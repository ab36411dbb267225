/*
 * Wraps a list of rating details in one of three variants; as these are not data classes,
 * instances compare by identity.
 */
package com.elviren.basedomain.model

sealed class RatingSubmission(val ratingDetailList: List<RatingDetail>) {
    class Positive(ratingDetailList: List<RatingDetail>) : RatingSubmission(ratingDetailList)
    class Neutral(ratingDetailList: List<RatingDetail>) : RatingSubmission(ratingDetailList)
    class Negative(ratingDetailList: List<RatingDetail>) : RatingSubmission(ratingDetailList)
}
