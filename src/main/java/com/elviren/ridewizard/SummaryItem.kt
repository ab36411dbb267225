/*
 * Closed set of summary sections: vehicle, route, additional info, outward trip, return trip and
 * role.
 */
package com.elviren.ridewizard

sealed class SummaryItem {
    data object Vehicle : SummaryItem()
    data object Route : SummaryItem()
    data object AdditionalInfo : SummaryItem()
    data object OutwardsTrip : SummaryItem()
    data object ReturnTrip : SummaryItem()
    data object Role : SummaryItem()
}
