/*
 * Distinguishes cost-sharing text meant for a passenger from any other case.
 */
package com.elviren.ridewizard

sealed class CostSharingTextType {
    data object Passenger : CostSharingTextType()
    data object Other : CostSharingTextType()
}
