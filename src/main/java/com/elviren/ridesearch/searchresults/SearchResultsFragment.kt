package com.elviren.ridesearch.searchresults

import androidx.compose.ui.unit.dp

/**
 * Spacing values in dp, private to this file's composables.
 */
private val padding = 16.dp
private val dividerListHeight = 12.dp
private val emptyRidesTopMargin = 43.dp
