package com.elviren.basedata.remote.model

/**
 * id and sections are both required for every route.
 */
data class PublicTransportRouteRemote(
    val id: String,
    val sections: List<SectionRemote2>
)
