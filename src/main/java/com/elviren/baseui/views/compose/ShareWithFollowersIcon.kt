/*
 * Draws the user-group icon; the invoke operator lets a composable call it as
 * ShareWithFollowersIcon().
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

object ShareWithFollowersIcon {
    @Composable
    operator fun invoke() {
        // Its accessibility text is the same string ShareWithFollowersText shows on screen.
        Image(
            painter = painterResource(id = R.drawable.icon_user_group),
            contentDescription = stringResource(R.string.share_with_followers)
        )
    }
}
