/*
 * Returns a no-op action lambda directly, with no remember call around it.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.runtime.Composable

@Composable
private fun StopoverBodyPreviewAction4(): () -> Unit = {}
