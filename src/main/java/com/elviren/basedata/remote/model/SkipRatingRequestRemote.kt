/*
 * Holds the match and user identifiers of a request to skip a rating.
 */
package com.elviren.basedata.remote.model

data class SkipRatingRequestRemote(
  val matchId: String,
  val userId: String
)
