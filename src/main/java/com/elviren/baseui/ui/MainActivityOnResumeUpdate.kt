/*
 * Reads the current network state from the activity's connectivity provider and passes it to
 * onStateChange.
 */
package com.elviren.baseui.ui

import kotlinx.coroutines.CoroutineScope

private class MainActivityOnResumeUpdate(private val activity: MainActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.onStateChange(activity.connectivityProvider.getNetworkState())
    }
}
