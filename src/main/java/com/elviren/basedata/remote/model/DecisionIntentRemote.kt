/*
 * JSON model carrying one required intent id, parsed by a generated Moshi adapter.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DecisionIntentRemote(
	val intentId: String
)
