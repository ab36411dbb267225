/*
 * Holds three composable contents for the new search screen: the body text of the location request
 * dialog, a close icon, and the body text of the clear-history dialog. Each is a top-level val, so
 * one lambda instance is built once and shared by every caller.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

/**
 * Content of Jetpack Compose location request dialog
 */
@Suppress("ktlint:standard:function-naming")

internal val locationRequestDialogContent: @Composable () -> Unit = @Composable {
            // The string is resolved during composition, so it follows the current locale.
            Text(
                text = stringResource(id = R.string.new_search_location_request_dialog_body),
                style = styleBigRegular(),
            )
        }

/**
 * Content of Jetpack Compose close icon
 */
@Suppress("ktlint:standard:function-naming")

internal val lambda2: @Composable () -> Unit = @Composable {
            // No tint is passed, so the icon takes Icon's default colour from its surroundings.
            Icon(painterResource(id = R.drawable.icon_x), stringResource(R.string.close))
        }

/**
 * Content of jetpack Compose dialog to clear all search history
 */
@Suppress("ktlint:standard:function-naming")

internal val clearHistoryDialogContent: @Composable () -> Unit = @Composable {
            // Uses the same text style as the location request body, so both dialogs match.
            Text(
                text = stringResource(id = R.string.new_search_clear_history_dialog_content),
                style = styleBigRegular(),
            )
        }
