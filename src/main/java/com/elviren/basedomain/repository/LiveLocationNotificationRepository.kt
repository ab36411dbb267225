/*
 * Contract for live location sharing on rides. Positions are fetched and posted per intent id. It
 * also covers a default-sharing flag, a status value, scheduled notifications and the list of
 * rides whose sharing was cancelled. Only getLiveLocation and postLiveLocation suspend, and all
 * other calls are synchronous.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.usecase.home.LiveLocationStatus

import java.time.LocalDateTime

interface LiveLocationNotificationRepository {
    suspend fun getLiveLocation(intentId: String): Either<Failure, Location>
    fun getLiveLocationSharingByDefaultStatus(): Boolean
    fun setLiveLocationSharingByDefault(isEnabled: Boolean)
    suspend fun postLiveLocation(location: Location, intentId: String): Either<Failure, Success>

    /**
     * Scheduling returns Success directly rather than Either, and deletion is keyed by ride id
     * instead of by time.
     */
    fun scheduleNotification(time: LocalDateTime, isRepeating: Boolean): Success
    fun deleteScheduledNotification(rideId: String)
    fun getCancelledRideLiveLocations(): List<String>
    fun setLiveLocationCancelledForRide(rideId: String)
    fun getLiveLocationStatus(): LiveLocationStatus
    fun setLiveLocationStatus(liveLocationStatus: LiveLocationStatus)
    fun clearAll()
}
