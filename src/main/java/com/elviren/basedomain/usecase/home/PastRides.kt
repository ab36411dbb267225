/*
 * Wraps a list of HomeRide items as the past rides result.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.model.HomeRide

data class PastRides(val homeRides: List<HomeRide>)
