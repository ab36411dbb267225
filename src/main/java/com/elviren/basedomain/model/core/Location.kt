/*
 * Holds a coordinate pair and renders it as comma-separated text.
 */
package com.elviren.basedomain.model.core

data class Location(val lat: Double, val long: Double) {
    /**
     * Uses Kotlin Double formatting, so Location(52.5, 13.4) gives "52.5,13.4".
     */
    fun toCommaSeparatedString(): String {
        return "$lat,$long"
    }
}
