package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * options may be absent or null; decisionId, intent and user are required.
 */
@JsonClass(generateAdapter = true)
data class RideDecisionRemote(
    val decisionId: String,
    val options: List<RideDecisionOptionRemote>?,
    val intent: DecisionIntentRemote,
    val user: ForeignUserRemote,
)
