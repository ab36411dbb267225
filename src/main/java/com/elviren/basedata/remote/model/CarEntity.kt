/*
 * Moshi model that wraps one optional CarType, which may be null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarEntity(
    val carType: CarType?
)
