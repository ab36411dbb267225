/*
 * Models a profile rating as one of three variants, each carrying exactly one RatingDetail, so a
 * when over it is exhaustive.
 */
package com.elviren.basedomain.model

sealed class ProfileRating {

    data class Negative(
        val ratingDetail: RatingDetail
    ) : ProfileRating()

    data class Neutral(
        val ratingDetail: RatingDetail
    ) : ProfileRating()

    data class Positive(
        val ratingDetail: RatingDetail
    ) : ProfileRating()
}
