/*
 * The summary screen is either in its normal state or holds the created ride's share data.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.usecase.ridewizard.RideShareData

sealed class SummaryScreenState {
    data object NormalState : SummaryScreenState()
    data class RideCreated(val rideShareData: RideShareData) : SummaryScreenState()
}
