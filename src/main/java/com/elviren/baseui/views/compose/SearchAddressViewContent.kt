/*
 * Two states for an address search area: an empty-state message, or composable content supplied by
 * the caller.
 */
package com.elviren.baseui.views.compose

import androidx.compose.runtime.Composable

sealed class SearchAddressViewContent {
    data class Empty(val text: String) : SearchAddressViewContent()
    data class Content(val content: @Composable () -> Unit) : SearchAddressViewContent()
}
