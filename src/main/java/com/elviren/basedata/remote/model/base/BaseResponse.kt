/*
 * Wraps a response payload of type T; only isDeprecated is non-nullable.
 */
package com.elviren.basedata.remote.model.base

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class BaseResponse<T>(
    val error : Error?,
    val id : Int?,
    val isDeprecated : Boolean,
    val result : T?
)
