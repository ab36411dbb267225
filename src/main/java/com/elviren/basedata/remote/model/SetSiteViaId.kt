/*
 * Holds a single site id, serialized by a generated Moshi adapter.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetSiteViaId(val siteId: String)
