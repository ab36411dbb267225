package com.elviren.andtwogo

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's push service: a device with Play services hands the app a push token; this host has
 * none, so each install gets a random token of its own. Set for all tests in robolectric.properties.
 */
@Implements(FirebaseMessaging::class)
class ShadowHostFirebaseMessaging {

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(token)

    companion object {
        private val token = "host-${UUID.randomUUID()}"
    }
}
