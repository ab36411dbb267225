/*
 * Moshi-serialised result holding an optional imageURL that defaults to null when the key is
 * absent.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteUserPictureResult(val imageURL: String? = null)
