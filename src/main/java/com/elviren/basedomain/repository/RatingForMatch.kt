/*
 * Pairs a match id with a list of rating strings for that match.
 */
package com.elviren.basedomain.repository

public data class RatingForMatch(
    val matchId: String,
    val ratings: List<String>,
)
