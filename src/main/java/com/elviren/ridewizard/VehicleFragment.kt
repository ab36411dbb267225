package com.elviren.ridewizard

import androidx.compose.foundation.layout.PaddingValues

/**
 * Padding for the rent-vehicle input: midPadding horizontal, bigPadding vertical.
 */
private val rentVehicleInputFieldPadding = PaddingValues(midPadding, bigPadding)
