package com.elviren.notificationcenter

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Package-wide spacing constant, 16 dp on every screen density.
 */
val padding: Dp = 16.dp
