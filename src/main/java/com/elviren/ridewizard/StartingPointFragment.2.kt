package com.elviren.ridewizard

import androidx.compose.ui.unit.dp

/**
 * Top-level so every Compose screen in this package shares the same spacing.
 */
val navigationBottomSpacerHeight = 5.dp
val contentPadding = 16.dp
val midPadding = 12.dp
val bigPadding = 24.dp
val smallPadding = 8.dp
