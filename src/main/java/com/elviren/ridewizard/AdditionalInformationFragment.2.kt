package com.elviren.ridewizard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Shared inner padding for list items: 16dp left and right, 12dp top and bottom.
 */
private val itemContentPadding = PaddingValues(horizontal = 16.dp,
                                               vertical = 12.dp)
