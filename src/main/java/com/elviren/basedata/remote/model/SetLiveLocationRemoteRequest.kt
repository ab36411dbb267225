/*
 * Request body carrying one required live location; Moshi generates its adapter.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetLiveLocationRemoteRequest(val liveLocation: LiveLocationRemote)
