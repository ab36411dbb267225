package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Location

/**
 * Converts the [Location] to latitude,longitude.
 */
internal fun Location.toCoordinatesString(): String = "${this.lat},${this.long}"
