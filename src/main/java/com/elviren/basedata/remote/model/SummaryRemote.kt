/*
 * Holds the duration that SummaryRemoteJsonAdapter reads from JSON.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SummaryRemote(val duration: Long)
