/*
 * Request body naming the other role and intent id, plus an accept flag.
 */
package com.elviren.basedata.remote.model

data class DecisionRemoteRequest(
	val otherRole: String,
	val otherIntentId: String,
	val accept: Boolean
)
