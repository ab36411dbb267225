package com.elviren.profile.myprofile.settings

import androidx.compose.ui.unit.dp

/**
 * Vertical spacing, in dp, shared by the about-you screen layout.
 */
val spacerHeight = 24.dp
val spacerHeight2 = 16.dp
val spacerBetweenTitleAndItem = 14.dp
