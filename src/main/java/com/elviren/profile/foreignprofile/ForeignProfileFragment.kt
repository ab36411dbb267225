package com.elviren.profile.foreignprofile

import androidx.compose.ui.unit.Dp

/**
 * Shared 24 dp padding, visible across the whole module.
 */
internal val padding = Dp(24f)
