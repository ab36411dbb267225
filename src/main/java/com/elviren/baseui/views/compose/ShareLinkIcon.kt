/*
 * Draws the share icon; the invoke operator lets a composable call it as ShareLinkIcon().
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

object ShareLinkIcon {
    @Composable
    operator fun invoke() {
        // Its accessibility text is the same string ShareLinkLabel shows on screen.
        Image(
            painter = painterResource(id = R.drawable.icon_share_android),
            contentDescription = stringResource(R.string.share_link)
        )
    }
}
