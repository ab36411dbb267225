/*
 * Maps a start/end point response to a domain start or end waypoint, both built from the converted
 * address label and the response time as a local date-time.
 */
@file:JvmName("CreateStartEndPointRemoteKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.Waypoint

fun StartEndPointRemoteResponse.toStartWaypointDomainModel(): Waypoint.StartPoint =
  Waypoint.StartPoint(
    address.toCorrectStopLabel(),
    dateTime.toLocalDateTime(),
  )

fun StartEndPointRemoteResponse.toEndWaypointDomainModel(): Waypoint.EndPoint =
  Waypoint.EndPoint(
    address.toCorrectStopLabel(),
    dateTime.toLocalDateTime(),
  )
