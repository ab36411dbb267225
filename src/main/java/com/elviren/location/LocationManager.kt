/*
 * Gets the device's coordinates from the fused location provider through suspending calls that
 * return null on failure. Each public getter first checks GPS state and permission, then asks the
 * provider for a one-shot fix through awaitResult. If that yields null, it registers a
 * high-accuracy update callback and waits for the first result or an unavailability report.
 * Everything runs inside a one-minute timeout, and cancelling the wait removes the callback.
 */
package com.elviren.location

import android.app.Application
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class LocationManager(
    private val application: Application
) {
    sealed class LocationAccuracy {
        data object High : LocationAccuracy()
        data object Low : LocationAccuracy()
    }

    data class LocationCoordinates(val lat: Double, val long: Double)

    internal val fusedLocationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(application)

    /**
     * Returns null either when the checks fail or when no answer arrives within TIMEOUT, so
     * callers cannot tell these cases apart.
     */
    suspend fun getLastLocation() = withTimeoutOrNull(TIMEOUT) {
        if (!isGPSEnabled() || !hasLocationPermission()) return@withTimeoutOrNull null
        getLastLocationFromGPS()
    }

    /**
     * Same flow as getLastLocation, but the first attempt asks the provider for a fresh
     * high-accuracy fix rather than the cached one.
     */
    suspend fun getCurrentLocation() = withTimeoutOrNull(TIMEOUT) {
        if (!isGPSEnabled() || !hasLocationPermission()) return@withTimeoutOrNull null
        getCurrentLocationFromGPS()
    }

    private fun isGPSEnabled() = application.isGpsEnabled()

    private fun hasLocationPermission() = application.hasLocationPermission()

    /**
     * Null here means either the task failed or the provider had no cached location; both fall
     * through to live updates.
     */
    private suspend fun getLastLocationFromGPS() = awaitResult(
        fusedLocationProviderClient.lastLocation
    )?.toLocationCoordinates() ?: suspendCancellableCoroutine { continuation: CancellableContinuation<LocationCoordinates?> ->
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                super.onLocationResult(result)
                val location = result.lastLocation!!.toLocationCoordinates()
                // The isActive check keeps a second result, arriving before removal takes effect,
                // from resuming the continuation twice.
                if (continuation.isActive) continuation.resume(location)
                fusedLocationProviderClient.removeLocationUpdates(this)
            }

            override fun onLocationAvailability(availability: LocationAvailability) {
                // Only a report that location is unavailable ends the wait early, with null; an
                // available report keeps waiting for a result.
                if (!availability.isLocationAvailable && continuation.isActive) {
                    continuation.resume(null)
                    fusedLocationProviderClient.removeLocationUpdates(this)
                }
            }
        }

        fusedLocationProviderClient.requestLocationUpdates(highAccuracyRequest, locationCallback, Looper.getMainLooper())

        // Runs when withTimeoutOrNull expires or the caller is cancelled, so the callback is
        // unregistered even if no result ever came.
        continuation.invokeOnCancellation {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
    }

    private suspend fun getCurrentLocationFromGPS() = awaitResult(
        fusedLocationProviderClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
    )?.toLocationCoordinates() ?: suspendCancellableCoroutine { continuation: CancellableContinuation<LocationCoordinates?> ->
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                super.onLocationResult(result)
                val location = result.lastLocation!!.toLocationCoordinates()
                if (continuation.isActive) continuation.resume(location)
                fusedLocationProviderClient.removeLocationUpdates(this)
            }

            override fun onLocationAvailability(availability: LocationAvailability) {
                if (!availability.isLocationAvailable && continuation.isActive) {
                    continuation.resume(null)
                    fusedLocationProviderClient.removeLocationUpdates(this)
                }
            }
        }

        fusedLocationProviderClient.requestLocationUpdates(highAccuracyRequest, locationCallback, Looper.getMainLooper())

        continuation.invokeOnCancellation {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
    }


    companion object {
        /**
         * 1 × 60000 ms, so each getter waits at most one minute.
         */
        private const val TIMEOUT = 1 * 60000L
        /**
         * Updates are requested every 2000 ms, but FASTEST_INTERVAL lets them arrive as often as
         * every 1000 ms.
         */
        private const val INTERVAL = 2000L
        private const val FASTEST_INTERVAL = 1000L
    }

    private val highAccuracyRequest: LocationRequest by lazy {
        com.google.android.gms.location.LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            INTERVAL
        )
            .setMinUpdateIntervalMillis(FASTEST_INTERVAL)
            .build()
    }

    private val locationRequestCityLevelAccuracy: LocationRequest by lazy {
        com.google.android.gms.location.LocationRequest.Builder(Priority.PRIORITY_LOW_POWER, INTERVAL)
            .setMinUpdateIntervalMillis(FASTEST_INTERVAL)
            .build()
    }

    /**
     * Built eagerly at construction and reads both lazy requests; their delegates are declared
     * above, so they exist when this runs, whereas moving this list above them would hit
     * uninitialized delegates.
     */
    val locationRequests: List<LocationRequest> = listOf(
        highAccuracyRequest,
        locationRequestCityLevelAccuracy
    )

    private fun Location.toLocationCoordinates() = LocationCoordinates(latitude, longitude)

    // A failed task yields null instead of an exception.
    private suspend fun <T> awaitResult(task: Task<T>): T? = suspendCoroutine { continuation ->
        task.addOnSuccessListener { continuation.resume(task.result) }
        // A task reports either success or failure, so only one of the two listeners resumes the
        // continuation.
        task.addOnFailureListener { continuation.resume(null) }
    }
}
