package com.elviren.alternatives.ui.publictransportalternatives

import androidx.compose.ui.unit.dp

/**
 * The same 16.dp side padding that the details screen uses.
 */
private val sidePadding = 16.dp

private val iconSize = 40.dp
