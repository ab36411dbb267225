/*
 * Defines a contract that connects a MapsNavigatable's navigation results to a lifecycle owner and
 * to a context that launches them.
 */
package com.elviren.home.ui.details.ridedetails

import android.content.Context
import androidx.lifecycle.LifecycleOwner

interface LiveDataNavigationSubscribable {
    fun subscribeToNavigationData(
        mapsNavigatable: MapsNavigatable,
        lifecycleOwner: LifecycleOwner,
        contextToStartIntentWith: Context
    )
}
