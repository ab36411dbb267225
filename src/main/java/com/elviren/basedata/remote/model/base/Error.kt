/*
 * Holds error fields from a response; every field is nullable, so any may be absent.
 */
package com.elviren.basedata.remote.model.base

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class Error(
    val errorCode : String?,
    val messageId : String?,
    val message : String?,
    val text : String?,
    val jsonDetail : List<ErrorDetailItem>?
)
