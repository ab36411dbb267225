package com.elviren.alternatives.ui.sharedrides

import androidx.compose.ui.unit.dp

/**
 * These are internal, so they are visible across the whole module, not only this file.
 */
internal val sidePadding = 16.dp
internal val itemPadding = 12.dp
