package com.elviren.connectivity

import android.net.NetworkCapabilities

/**
 * Tells whether the device has internet and notifies listeners when that changes.
 */
interface ConnectivityProvider {
    val networkState: NetworkState

    fun addListener(listener: ConnectivityStateListener)

    fun removeListener(listener: ConnectivityStateListener)

    /** Hands the current state to [listener] once, e.g. when a screen resumes. */
    fun onResumeInitialState(listener: ConnectivityStateListener)

    /** Receives each change of the network state. */
    interface ConnectivityStateListener {
        fun onStateChange(state: NetworkState)
    }

    /** The device is either connected (with the network's capabilities, if known) or not. */
    sealed class NetworkState {
        data class Connected(val capabilities: NetworkCapabilities?) : NetworkState()
        data object NotConnected : NetworkState()

        fun hasInternet(): Boolean = this is Connected
    }
}
