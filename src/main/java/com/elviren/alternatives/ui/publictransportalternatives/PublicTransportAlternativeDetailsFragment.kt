package com.elviren.alternatives.ui.publictransportalternatives

import androidx.compose.ui.unit.dp

private val sidePadding = 16.dp

/**
 * Item spacing, kept smaller than the 16.dp side padding.
 */
private val itemPadding = 12.dp
