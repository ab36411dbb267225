package com.elviren.profile.myprofile.followerfollowing

import androidx.compose.ui.unit.dp

/**
 * Private to this file, so only code in this file sees it.
 */
private val padding = 16.dp
