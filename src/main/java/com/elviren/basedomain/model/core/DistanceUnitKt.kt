@file:JvmName("DistanceUnitKt")

package com.elviren.basedomain.model.core

import java.util.Locale

/**
 * [meters] either returns meter as such or converts meters into miles
 * based on the distance unit
 * @return [String]
 */
fun DistanceUnit.metersToMetersOrMiles(meters: Int): String =
    when (this) {
        // Metric returns whole meters as given, with no decimals or unit suffix.
        DistanceUnit.Metric -> meters.toString()
        // Uses the default locale, so 1000 m gives "0.62" or "0,62" by decimal separator.
        DistanceUnit.Imperial -> String.format(Locale.getDefault(), "%.2f", convertMetersIntoMiles(meters.toDouble()))
    }

/**
 * Return distance [m] in miles
 * 1 meter equals 0.00062137 miles
 */
fun convertMetersIntoMiles(m: Double): Double {
    return (m * 0.00062137)
}
