/*
 * A result is either a followers-share outcome wrapped as it is, or a link string.
 */
package com.elviren.baseui.views.compose

sealed class ShareSelectionResult {
    data class ShareWithFollowers(val result: ShareWithFollowersResult) : ShareSelectionResult()
    data class ShareLink(val link: String) : ShareSelectionResult()
}
