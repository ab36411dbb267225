/*
 * Result of the create action: either a new ride or an updated one, each carrying share data.
 */
package com.elviren.basedomain.usecase.ridewizard

sealed class OnCreateClickedResult {
    data class RideCreated(val shareData: RideShareData): OnCreateClickedResult()
    data class RideUpdated(val shareData: RideShareData): OnCreateClickedResult()
}
