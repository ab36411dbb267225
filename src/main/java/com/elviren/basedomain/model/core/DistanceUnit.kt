/*
 * Closed choice of Metric or Imperial, which metersToMetersOrMiles uses to format distances.
 */
package com.elviren.basedomain.model.core

sealed class DistanceUnit {
    data object Metric : DistanceUnit()
    data object Imperial : DistanceUnit()
}
