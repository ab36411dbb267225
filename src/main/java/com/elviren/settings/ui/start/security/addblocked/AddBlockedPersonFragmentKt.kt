/*
 * Holds a 16 dp padding for dialogs, visible across the module.
 */
package com.elviren.settings.ui.start.security.addblocked

import androidx.compose.ui.unit.dp

internal val dialogPadding = 16.dp
