/*
 * Wraps a single required summary; Moshi generates its JSON adapter.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionForGeoRouteRemote(val summary: SummaryRemote)
