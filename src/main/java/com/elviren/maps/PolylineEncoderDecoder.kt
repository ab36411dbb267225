package com.elviren.maps

import com.here.sdk.core.GeoCoordinates
import kotlin.math.pow

/**
 * Decodes route geometries in the flexible polyline format: a header (format version 1, then the
 * precision, the kind of third dimension and its precision) followed by the zig-zag encoded deltas
 * of each point's latitude, longitude and, if present, third value. Each number is written as
 * base64url characters that carry five value bits and a continuation bit.
 */
object PolylineEncoderDecoder {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"

    /** A decoded point; z is 0 when the polyline has no third dimension. */
    data class LatLngZ(val lat: Double, val lng: Double, val z: Double)

    /**
     * Throws IllegalArgumentException on a character outside the alphabet, a cut-off number or a
     * format version other than 1.
     */
    fun decode(encoded: String): List<LatLngZ> {
        val numbers = readNumbers(encoded) { char ->
            ALPHABET.indexOf(char).also { require(it >= 0) { "Invalid character $char" } }
        }
        require(numbers.size >= 2 && numbers[0] == 1L) { "Unsupported polyline header" }
        val precision = 10.0.pow((numbers[1] and 15L).toInt())
        val hasZ = (numbers[1] shr 4) and 7L != 0L
        val zPrecision = 10.0.pow(((numbers[1] shr 7) and 15L).toInt())
        val values = if (hasZ) 3 else 2
        val deltas = numbers.drop(2).map(::unzigzag)
        require(deltas.size % values == 0) { "Incomplete point" }
        var lat = 0L
        var lng = 0L
        var z = 0L
        return deltas.chunked(values).map {
            lat += it[0]
            lng += it[1]
            if (hasZ) z += it[2]
            LatLngZ(lat / precision, lng / precision, z / zPrecision)
        }
    }
}

/**
 * Decodes the older encoded polyline format: characters offset by 63, zig-zag encoded latitude and
 * longitude deltas with five decimals. Throws IllegalArgumentException on malformed input.
 */
internal fun decode(encoded: String): List<GeoCoordinates> {
    val deltas = readNumbers(encoded) { char ->
        (char.code - 63).also { require(it in 0..63) { "Invalid character $char" } }
    }.map(::unzigzag)
    require(deltas.size % 2 == 0) { "Incomplete point" }
    var lat = 0L
    var lng = 0L
    return deltas.chunked(2).map {
        lat += it[0]
        lng += it[1]
        GeoCoordinates(lat / 1e5, lng / 1e5)
    }
}

/** Reads unsigned numbers of five bits per character; a set sixth bit continues the number. */
private fun readNumbers(encoded: String, valueOf: (Char) -> Int): List<Long> {
    val numbers = mutableListOf<Long>()
    var number = 0L
    var shift = 0
    for (char in encoded) {
        val value = valueOf(char)
        number = number or ((value and 0x1F).toLong() shl shift)
        if (value and 0x20 != 0) {
            shift += 5
        } else {
            numbers += number
            number = 0L
            shift = 0
        }
    }
    require(shift == 0) { "Cut-off number" }
    return numbers
}

private fun unzigzag(number: Long) = if (number and 1L != 0L) (number shr 1).inv() else number shr 1
