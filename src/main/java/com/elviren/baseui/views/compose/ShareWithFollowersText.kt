/*
 * Shows the share-with-followers text, called from a composable as ShareWithFollowersText().
 */
package com.elviren.baseui.views.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

object ShareWithFollowersText {
    @Composable
    operator fun invoke() {
        // The string is resolved during composition, so it follows the current locale.
        Text(stringResource(R.string.share_with_followers), style = styleMediumRegular())
    }
}
