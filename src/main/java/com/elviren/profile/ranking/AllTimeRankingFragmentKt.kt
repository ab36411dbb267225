package com.elviren.profile.ranking

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * 16dp horizontal and 12dp vertical, shared by every ranking row and the sticky view.
 */
internal val padding = PaddingValues(16.dp, 12.dp)
