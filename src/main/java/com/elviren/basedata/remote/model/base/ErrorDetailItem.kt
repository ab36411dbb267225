/*
 * One detail item of an API error; only longText and shortText may be null.
 */
package com.elviren.basedata.remote.model.base

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorDetailItem(val constraint: String, val longText: String?, val shortText: String?, val field: String, val `object`: String, val type: String)
