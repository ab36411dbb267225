/*
 * Runs a foreground service that, while the stored live-location status is ActiveDriver, reads the
 * current location every five seconds and posts it with the status's ride id until the status's
 * stop time passes. Callers start it through startService and stop it through stopService. The
 * setup in onStartCommand runs once per instance, guarded by isStarted, and onDestroy cancels the
 * polling job and clears that flag. When the stop time passes, the status is set Inactive and the
 * service stops itself; Inactive and ActivePassenger statuses stop it at once.
 */
package com.elviren.baseui

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
import android.os.Build
import android.os.IBinder
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.usecase.home.LiveLocationStatus
import com.elviren.location.LocationManager
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class LiveLocationService : Service(), KoinComponent {

    private var locationJob: Job? = null
    /**
     * Each startService call delivers another onStartCommand, so this flag stops a second polling
     * job or a repeated startForeground.
     */
    private var isStarted = false

    private val appNotificationManager by inject<AppNotificationManager>()

    private val liveLocationNotificationRepository by inject<LiveLocationNotificationRepository>()

    private val locationManager by inject<LocationManager>()

    /**
     * Polling runs on the IO dispatcher; onDestroy cancels only locationJob, the job launched
     * here.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!isStarted) {
            appNotificationManager.createLiveLocationNotificationChannel(this)
            val notification = appNotificationManager.createLiveLocationOngoingNotification(this)

            // The three-argument startForeground with a location type exists from API 29 (Q);
            // older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(ONGOING_NOTIFICATION_ID, notification, FOREGROUND_SERVICE_TYPE_LOCATION)
            } else {
                startForeground(ONGOING_NOTIFICATION_ID, notification)
            }

            locationJob = coroutineScope.launch {

                when (val status = liveLocationNotificationRepository.getLiveLocationStatus()) {
                    is LiveLocationStatus.ActiveDriver -> {

                        // The stop time is converted in the system default zone to epoch millis so
                        // it can be compared with currentTimeMillis.
                        val stopTimeMillis = status.stopTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

                        // With the 5000 ms delay, a stop time 12 s away gives posts at about 0, 5
                        // and 10 s, then the check at 15 s ends the loop.
                        while (System.currentTimeMillis() <= stopTimeMillis && isActive) {

                            val location = locationManager.getCurrentLocation()
                            // A null location skips the post for that round but still waits the
                            // full delay.
                            location?.let { liveLocation ->
                                liveLocationNotificationRepository.postLiveLocation(
                                    Location(liveLocation.lat, liveLocation.long),
                                    status.rideId,
                                )
                            }

                            delay(DELAY_MILLIS)
                        }

                        liveLocationNotificationRepository.setLiveLocationStatus(LiveLocationStatus.Inactive)
                        stopSelf()
                    }
                    LiveLocationStatus.Inactive -> stopSelf()
                    is LiveLocationStatus.ActivePassenger -> stopSelf()
                    else -> Unit
                }
            }

            isStarted = true
        }

        // START_STICKY lets the system recreate the service after it is killed; the new instance
        // starts with isStarted false and reads the status again.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        locationJob?.cancel()
        isStarted = false
    }

    companion object {
        private const val LIVE_LOCATION_SERVICE_RIDE_ID = "LIVE_LOCATION_SERVICE_RIDE_ID"
        private const val ONGOING_NOTIFICATION_ID = 975
        private const val DELAY_MILLIS = 5_000L

        fun startService(context: Context, rideId: String) {
            val startIntent = Intent(context, LiveLocationService::class.java)
            startIntent.putExtra(LIVE_LOCATION_SERVICE_RIDE_ID, rideId)

            // startForegroundService exists from API 26 (O), and the service must then call
            // startForeground, which onStartCommand does.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(startIntent)
            } else {
                context.startForegroundService(startIntent)
            }
        }

        fun stopService(context: Context) {
            val stopIntent = Intent(context, LiveLocationService::class.java)
            context.stopService(stopIntent)
        }
    }
}
