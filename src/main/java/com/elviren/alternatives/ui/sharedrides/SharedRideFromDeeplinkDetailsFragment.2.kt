package com.elviren.alternatives.ui.sharedrides

import androidx.compose.ui.unit.dp

/**
 * File-private, so it does not clash with the same name in SharedRidesFragment.
 */
private val sidePadding = 16.dp
private val itemPadding = 12.dp
