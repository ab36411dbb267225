/*
 * Moshi-serialised location entry whose four fields are all required and non-null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirstStepsLocationRemote(
    val comment: String,
    val location: LocationRemote,
    val name: String,
    val label: String
)
