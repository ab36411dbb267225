/*
 * Plain holder pairing a community id with an intent id.
 */
package com.elviren.basedata.remote.model

class ShareIntentWithCommunityRequest(
    val communityId: String,
    val intentId: String
)
