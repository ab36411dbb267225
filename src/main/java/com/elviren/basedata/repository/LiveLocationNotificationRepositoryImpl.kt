/*
 * Keeps live-location state for rides and shares positions with the backend. The status and the
 * cancelled ride ids live only in memory, while the share-by-default flag lives in its DAO.
 * Reminder notifications are scheduled as WorkManager jobs, and their ids are recorded in
 * NotificationDao so they can be removed later. postLiveLocation sends the device position stamped
 * with the current time, and getLiveLocation reads back the driver's shared position for an
 * intent.
 */
package com.elviren.basedata.repository

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.elviren.basedata.local.dao.LiveLocationSettingsDao
import com.elviren.basedata.local.dao.NotificationDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.LiveLocationRemote
import com.elviren.basedata.remote.model.SetLiveLocationRemoteRequest
import com.elviren.basedata.remote.model.fromDomainModel
import com.elviren.basedata.remote.model.toDomainModel
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.usecase.home.LiveLocationStatus
import com.elviren.basedomain.util.differenceBetweenTimesInSeconds
import com.elviren.logging.AppLogger
import com.elviren.util.CustomDateTimeFormatters
import java.time.LocalDateTime
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class LiveLocationNotificationRepositoryImpl(
    private val context: Context,
    private val notificationDao: NotificationDao,
    private val scheduledNotificationsDeleter: ScheduledNotificationsDeleter,
    private val workBuilder: OneTimeWorkRequest.Builder,
    private val liveLocationSettingsDao: LiveLocationSettingsDao,
    private val apiService: TwoGoApiService,
    private val customDateTimeFormatters: CustomDateTimeFormatters
) : LiveLocationNotificationRepository {

    companion object {
        private const val WORK_TAG = "SCHEDULED_NOTIF_WORK"
    }

    /**
     * Ride ids whose sharing was cancelled are held in memory only; duplicates are kept.
     */
    private val cancelledLiveLocationRides: MutableList<String> = mutableListOf()
    /**
     * This starts as Inactive and changes only through setLiveLocationStatus.
     */
    private var liveLocationStatus: LiveLocationStatus = LiveLocationStatus.Inactive

    override fun getLiveLocationStatus(): LiveLocationStatus = liveLocationStatus

    override fun setLiveLocationStatus(liveLocationStatus: LiveLocationStatus) {
        this.liveLocationStatus = liveLocationStatus
    }

    override fun getLiveLocationSharingByDefaultStatus(): Boolean =
        liveLocationSettingsDao.liveLocationEnabled

    override fun setLiveLocationSharingByDefault(isEnabled: Boolean) {
        liveLocationSettingsDao.liveLocationEnabled = isEnabled
    }

    override fun scheduleNotification(at: LocalDateTime, isDriver: Boolean): Success {
        val id = UUID.randomUUID()

        // The delay is the gap in seconds from now until the requested time, and the isDriver flag
        // reaches the worker as input data.
        workBuilder
            .setInitialDelay(at.differenceBetweenTimesInSeconds(LocalDateTime.now()).toLong(), TimeUnit.SECONDS)
            .setInputData(
                Data.Builder().putBoolean("isDriver", isDriver).build()
            )
            .setId(id)
            .addTag(WORK_TAG)
            .build()
            .also { request ->
                WorkManager.getInstance(context).enqueue(request)
                // The random work id is stored so that clearAll can later cancel this job through
                // the deleter.
                notificationDao.saveNotificationId(id.toString())
            }
        return Success
    }

    /**
     * The ride id serves both as the scheduled-work id and as the stored notification key.
     */
    override fun deleteScheduledNotification(rideId: String) {
        scheduledNotificationsDeleter.deleteScheduledNotificationById(rideId)
        notificationDao.deleteNotification(rideId)
    }

    override fun clearAll() {
        // Each stored id is cancelled before the DAO is emptied; clearing first would lose the ids
        // needed for cancellation.
        notificationDao.getAllNotificationIds().forEach {
            scheduledNotificationsDeleter.deleteScheduledNotificationById(it)
        }
        notificationDao.clear()
    }

    override suspend fun postLiveLocation(location: Location, intentId: String): Either<Failure, Success> =
        requestWithTry {
            val now = LocalDateTime.now()
            // The request is stamped with the moment of sending, converted to a zoned offset
            // date-time.
            val offsetNow = customDateTimeFormatters.formatLocalDateTimeToZonedOffsetDateTime(now)
            val liveLocationDto = location.fromDomainModel()
            val liveLocationRequest = LiveLocationRemote(offsetNow, liveLocationDto)
            val body = SetLiveLocationRemoteRequest(liveLocationRequest)
            apiService.postLiveLocation(body, intentId)
                .parseResponse()
            Success
        }

    override suspend fun getLiveLocation(intentId: String): Either<Failure, Location> {
        return try {
            val locationRemote = apiService.getLiveLocation(intentId).parseResponse()
            // Only the first entry flagged as the driver is used; passenger entries are ignored.
            val driverLocationRemote = locationRemote.firstOrNull { it.isDriver }

            if (driverLocationRemote == null) {
                Either.Left(Failure.LiveLocationFailure.NoLocationShared)
            } else {
                Either.Right(driverLocationRemote.liveLocation.location.toDomainModel())
            }
        } catch (e: Exception) {
            AppLogger.e(e)
            Either.Left(Failure.LiveLocationFailure.NoLocationShared)
        }
    }

    override fun setLiveLocationCancelledForRide(rideId: String) {
        cancelledLiveLocationRides.add(rideId)
    }

    /**
     * This returns a read-only view, so callers cannot add ids but still see ids added later.
     */
    override fun getCancelledRideLiveLocations(): List<String> = Collections.unmodifiableList(cancelledLiveLocationRides)
}
