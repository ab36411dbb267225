/*
 * Pairs a ride intent with its search info, marked for a Moshi-built JSON adapter.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RideSearchResultRemote(
  val intent: RideIntentRemoteResponse,
  val info: RideSearchInfoRemote,
)
