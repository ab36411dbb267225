/*
 * Shared Compose padding: 16 dp on the start and end, 12 dp on the top and bottom.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val paddingModifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom =
        12.dp)
