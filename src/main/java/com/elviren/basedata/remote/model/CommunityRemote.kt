/*
 * Remote model pairing a community id with its list of members.
 */
package com.elviren.basedata.remote.model

data class CommunityRemote(
    val communityId: String,
    val members: List<MemberRemote>,
)
