/*
 * Holds a composable lambda whose empty body draws nothing.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.Composable

internal val returnRideTimeFragmentLambda1: @Composable () -> Unit = {
    // Do nothing.
}
