/*
 * Wraps the list of public-transport routes returned by the remote source.
 */
package com.elviren.basedata.remote.model

data class PublicTransportRemoteResponse(
    val routes: List<PublicTransportRouteRemote>
)
