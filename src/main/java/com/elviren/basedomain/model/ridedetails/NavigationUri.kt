package com.elviren.basedomain.model.ridedetails

/** A turn-by-turn navigation link to open in a maps app. */
data class NavigationUri(val url: String)
