package com.elviren.alternatives.ui.sharedrides

import androidx.compose.ui.unit.dp

/**
 * File-private spacing values; sidePadding does not clash with the other fragment's.
 */
private val dividerListHeight = 12.dp
private val sidePadding = 16.dp
