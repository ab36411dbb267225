package com.elviren.baseui.common.searchnew

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Empty composable content
 */
@Suppress("ktlint:standard:function-naming")

internal val viewsLambda1 =
    composableLambdaInstance(-741270038, false, @Composable {})

/**
 * Empty composable content
 */
@Suppress("ktlint:standard:function-naming")

internal val viewsLambda2 =
    composableLambdaInstance(-859982367, false, @Composable {})
