/*
 * Holds a composable lambda that emits nothing when invoked.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.Composable

internal val outwardsRideTimeFragmentLambda1: @Composable () -> Unit = {
    // Do nothing.
}
