/*
 * Observes navigation results and opens each successful URL as a view intent aimed at the Google
 * Maps app. The observer is bound to the lifecycle owner, so it stops when that owner is
 * destroyed.
 */
package com.elviren.home.ui.details.ridedetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.elviren.base_ui.Resource
import com.elviren.baseui.common.openIntentSafe

class LiveDataNavigationSubscribableImpl : LiveDataNavigationSubscribable {

    override fun subscribeToNavigationData(
        mapsNavigatable: MapsNavigatable,
        lifecycleOwner: LifecycleOwner,
        contextToStartIntentWith: Context
    ) {
        val context = contextToStartIntentWith
        mapsNavigatable.mapsData.observe(lifecycleOwner) {
            // Only event content that is not yet handled is acted on, so an event is not reopened
            // when it is observed again.
            it.getContentIfNotHandled()?.let { resource ->
                if (resource is Resource.Success) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(resource.data!!.url)
                    ).apply { setPackage("com.google.android.apps.maps") }
                    context.openIntentSafe(intent)
                }
            }
        }
    }
}
