/*
 * Holds two shared composable lambdas, each drawing a Material Icon from a drawable resource with
 * a localized string as its accessibility description.
 */
package com.elviren.ridewizard

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

object ComposableSingletonsStartingPointFragmentKt {

    /**
     * Both lambdas are built once, when the object is first initialized, so every caller reuses
     * the same instance instead of creating a new one.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "unused")
    internal val lambda_1: (@Composable () -> Unit) = {
        Icon(painter = painterResource(id = R.drawable.icon_home), contentDescription = stringResource(R.string.home2))
    }


    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "unused")
    internal val lambda_2: (@Composable () -> Unit) = {
        Icon(painter = painterResource(id = R.drawable.icon_company), contentDescription = stringResource(R.string.work2))
    }
}
