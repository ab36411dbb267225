/*
 * Checks PolylineEncoderDecoder.decode against known point lists, with and without a third
 * coordinate. It also checks that an input this decoder rejects is still read by the top-level
 * decode function, whose points expose latitude and longitude.
 */
package com.elviren.maps

import org.junit.Assert.assertEquals
import org.junit.Test

/** The route geometries MapView draws: flexible polylines first, the older format as fallback. */
class PolylineDecodingTest {

    @Test
    fun `flexible polyline decodes to its points`() {
        val points = PolylineEncoderDecoder.decode("BFoz5xJ67i1B1B7PzIhaxL7Y")

        assertEquals(
            listOf(50.10228 to 8.69821, 50.10201 to 8.69567, 50.10063 to 8.6915, 50.09878 to 8.68752),
            points.map { it.lat to it.lng }
        )
        // Without a third dimension in the input, z reads as zero.
        assertEquals(0.0, points[0].z, 0.0)
    }

    @Test
    fun `flexible polyline with a third dimension keeps it`() {
        val point = PolylineEncoderDecoder.decode("BlBoz5xJ67i1BU").single()

        assertEquals(listOf(50.10228, 8.69821, 10.0), listOf(point.lat, point.lng, point.z))
    }

    @Test
    fun `older format is rejected by the flexible decoder and read by the fallback`() {
        val encoded = "_p~iF~ps|U_ulLnnqC_mqNvxq`@"

        // The first decoder throws on this input; runCatching turns the throw into a failed
        // result.
        assertEquals(true, runCatching { PolylineEncoderDecoder.decode(encoded) }.isFailure)
        assertEquals(
            listOf(38.5 to -120.2, 40.7 to -120.95, 43.252 to -126.453),
            decode(encoded).map { it.latitude to it.longitude }
        )
    }
}
