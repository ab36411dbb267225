/*
 * Maps domain start and end waypoints to their matching UI point types, copying address and
 * date-time unchanged.
 */
package com.elviren.home.ui.home.model

import com.elviren.basedomain.model.Waypoint

internal fun Waypoint.StartPoint.toStartPointUI() =
    PointUI.StartPointUI(
        address = address,
        dateTime = dateTime,
    )

internal fun Waypoint.EndPoint.toEndPointUI() =
    PointUI.EndPointUI(
        address = address,
        dateTime = dateTime,
    )
