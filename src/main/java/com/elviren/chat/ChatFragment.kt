package com.elviren.chat

import androidx.compose.ui.unit.Dp

/**
 * Shared Compose dimensions for the chat screen, in density-independent pixels.
 */
private val padding = Dp(16f)
private val padding2 = Dp(24f)
private val messagePadding = Dp(12f)
private val contentPadding = Dp(6f)
private val roundedRadius = Dp(24f)
private val cardElevation = Dp(3f)
