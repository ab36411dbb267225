package com.elviren.basedomain.usecase.ridedetails

/** A link to public transport directions for a ride's route and time. */
data class RideAlternativesURL(val url: String)
