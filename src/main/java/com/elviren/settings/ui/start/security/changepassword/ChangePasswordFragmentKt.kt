/*
 * Three fixed dp sizes for padding and spacing: two of 16 and one of 24.
 */
package com.elviren.settings.ui.start.security.changepassword

import androidx.compose.ui.unit.dp

internal val padding = 16.dp
internal val spacer = 16.dp
internal val spacer2 = 24.dp
