package com.elviren.ridewizard

import androidx.compose.ui.unit.dp

/**
 * Shared height for the yes and no buttons. It is internal, so only this module sees it.
 */
internal val yesNoButtonHeight = 48.dp
