/*
 * Marks which parts of an alternative differ, where a null field means unchanged.
 */
package com.elviren.basedata.remote.model

class TwogoAlternativeChangesRemoteResponse(
    val origin: AlternativeChangeLocationRemote?,
    val destination: AlternativeChangeLocationRemote?,
    val role: String?,
    val maxDetourMinutes: Int?
)
