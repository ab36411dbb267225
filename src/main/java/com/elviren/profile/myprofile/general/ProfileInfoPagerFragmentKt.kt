package com.elviren.profile.myprofile.general

import androidx.compose.ui.unit.dp

/**
 * File-private spacing in dp; paddingBig is 1.5 times paddingRegular.
 */
private val paddingRegular = 16.dp
private val paddingBig = 24.dp
