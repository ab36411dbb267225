package com.elviren.baseui.common.search

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.accentColorOrDefault

/**
 * Content of Jetpack Compose back button in address search views
 */
@Suppress("ktlint:standard:function-naming")

internal val lambda1: @Composable () -> Unit =
    {
        Icon(
            painterResource(id = R.drawable.icon_arrow_left),
            stringResource(R.string.back),
            tint = accentColorOrDefault(),
        )
    }

/**
 * Content of Jetpack Compose clear search button in address search views
 */
@Suppress("ktlint:standard:function-naming")

internal val lambda2: @Composable () -> Unit =
    {
        Icon(
            painterResource(id = R.drawable.icon_x),
            stringResource(R.string.delete),
        )
    }

/**
 * Content of Jetpack Compose "My Location" option in address search views
 */
@Suppress("ktlint:standard:function-naming")

internal val lambda3: @Composable () -> Unit =
    {
        Icon(
            painterResource(id = R.drawable.icon_location_target),
            stringResource(R.string.my_location),
        )
    }
