package com.elviren.basedata.remote

import com.elviren.basedata.remote.model.LocationRemote
import com.elviren.basedomain.model.core.Location

//region toCoordinatesStringParameter
/**
 * Converts [Location] to a String parameter in the format "latitude,longitude".
 *
 * This is used as a coordinates parameter for API calls.
 */
fun Location.toCoordinatesStringParameter() = "$lat,$long"

/**
 * Converts [LocationRemote] to a String parameter in the format "latitude,longitude".
 *
 * This is used as a coordinates parameter for API calls.
 */
fun LocationRemote.toCoordinatesStringParameter() = "$latitude,$longitude"
// endregion
