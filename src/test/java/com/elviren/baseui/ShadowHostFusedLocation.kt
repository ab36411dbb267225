package com.elviren.baseui

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's Play services location: on a device, Play services answers the fused provider's
 * last-location and current-location requests with the device's fix; this host has no Play services,
 * so both answers are the platform's last GPS fix (set with ShadowLocationManager.simulateLocation;
 * null while none is set). Shadows the fused client of play-services-location 21.3.0 (its class name
 * is obfuscated there).
 */
@Implements(className = "com.google.android.gms.internal.location.zzbi", isInAndroidSdk = false)
class ShadowHostFusedLocation {

    @Implementation
    fun getLastLocation(): Task<Location?> = Tasks.forResult(lastFix())

    @Implementation
    fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location?> = Tasks.forResult(lastFix())

    private fun lastFix(): Location? {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(LocationManager::class.java)!!
        return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
    }
}
