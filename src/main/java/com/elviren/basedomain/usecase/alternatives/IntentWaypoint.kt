/*
 * Pairs a title and subtitle with a location, without any time.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Location

data class IntentWaypoint(val title: String, val subtitle: String, val location: Location)
