/*
 * Two possible rating results: both carry a first name, and only EnoughRatings also carries a
 * ProfileRating.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.model.ProfileRating

sealed class ForeignRatingResponse {
    data class EnoughRatings(val personFirstName: String, val rating: ProfileRating) : ForeignRatingResponse()
    data class NotEnoughRatings(val personFirstName: String) : ForeignRatingResponse()
}
