package com.elviren.ridewizard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elviren.baseui.views.compose.defaultShape

@Composable
internal fun defaultModifier(modifier: Modifier) = modifier
    .height(80.dp)
    .background(Color.White, defaultShape)

/**
 * Disabled content is drawn at 0.5 alpha and enabled at 1. Only the look changes; input is not
 * blocked.
 */
fun Modifier.isEnabled(isEnabled: Boolean) = if (isEnabled) this.alpha(1f) else this.alpha(0.5f)
