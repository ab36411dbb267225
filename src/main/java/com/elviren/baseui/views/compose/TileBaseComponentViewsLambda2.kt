package com.elviren.baseui.views.compose

import androidx.compose.runtime.Composable

// Empty content slot; renders nothing.
@Composable
internal fun TileBaseComponentViewsLambda2() {
}
