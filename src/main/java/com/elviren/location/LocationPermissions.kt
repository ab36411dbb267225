package com.elviren.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager as AndroidLocationManager

/**
 * True when the GPS or the network location provider is switched on.
 */
internal fun Application.isGpsEnabled(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as AndroidLocationManager
    return manager.isProviderEnabled(AndroidLocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(AndroidLocationManager.NETWORK_PROVIDER)
}

/**
 * True when the app holds the fine or the coarse location permission.
 */
internal fun Application.hasLocationPermission(): Boolean =
    listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
