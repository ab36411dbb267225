/*
 * Keeps a set of listeners under its own lock; the first addListener registers a default-network
 * callback, and removing the last one unregisters it. That callback turns capability changes and
 * loss into NetworkState values, and dispatch sends each one to every listener. networkState is
 * not cached from callbacks but queried from the system on each read.
 */
package com.elviren.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.elviren.connectivity.ConnectivityProvider.ConnectivityStateListener
import com.elviren.connectivity.ConnectivityProvider.NetworkState

/**
 * [ConnectivityProvider] on Android's ConnectivityManager: it follows the default network while
 * at least one listener is registered and tells every listener each change.
 */
class ConnectivityProviderImpl(context: Context) : ConnectivityProvider {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val listeners = mutableSetOf<ConnectivityStateListener>()

    /**
     * A network that is up but lacks the INTERNET capability is reported as NotConnected.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
            dispatch(
                if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    NetworkState.Connected(capabilities)
                } else {
                    NetworkState.NotConnected
                }
            )

        override fun onLost(network: Network) = dispatch(NetworkState.NotConnected)
    }

    override val networkState: NetworkState
        get() {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // When no capabilities come back, the older activeNetworkInfo check decides, and a
            // null there counts as not connected.
            @Suppress("DEPRECATION")
            val connected =
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    ?: (connectivityManager.activeNetworkInfo?.isConnected == true)
            return if (connected) NetworkState.Connected(capabilities) else NetworkState.NotConnected
        }

    override fun addListener(listener: ConnectivityStateListener) {
        synchronized(listeners) {
            // The emptiness check and the registration share the lock, so two concurrent first
            // adds register the callback only once; adding a listener that is already present
            // changes nothing.
            if (listeners.isEmpty()) connectivityManager.registerDefaultNetworkCallback(networkCallback)
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: ConnectivityStateListener) {
        synchronized(listeners) {
            // remove returns false for a listener that was never added, so such a call cannot
            // unregister the callback.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        }
    }

    override fun onResumeInitialState(listener: ConnectivityStateListener) {
        listener.onStateChange(networkState)
    }

    private fun dispatch(state: NetworkState) {
        // The set is copied under the lock and the listeners are called outside it, so a listener
        // that adds or removes itself inside onStateChange does not change the set while it is
        // iterated.
        synchronized(listeners) { listeners.toList() }.forEach { it.onStateChange(state) }
    }
}
