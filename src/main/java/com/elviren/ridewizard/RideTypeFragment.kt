package com.elviren.ridewizard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elviren.baseui.views.compose.defaultShape

/**
 * Shared row style: fixed 80 dp height, white background drawn in defaultShape.
 */
@Composable
private fun Modifier.defaultModifier(): Modifier = this
    .height(80.dp)
    .background(Color.White, shape = defaultShape)
