/*
 * Reads two colour attributes through the view's context and renders SuggestAnnotationsContent
 * inside a MaterialTheme built from them.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource

import com.elviren.util.ui.getAppColorRes

// Applies the app's accent colours as primary and secondary on top of the current theme.
@Composable
internal fun SuggestAnnotationsThemeContent(
    view: ComposeView,
    fragment: SuggestAnnotationsFragment,
) {
    // Copying the enclosing colors keeps every other palette entry; only primary and secondary are
    // replaced.
    val theme = MaterialTheme.colors
    // colorResource takes a resource id, so each attribute is first mapped to one by
    // getAppColorRes.
    val accent = colorResource(
        view.context.getAppColorRes(
            com.elviren.base_ui.R.attr.colorAccent,
        ),
    )
    val secondary = colorResource(
        view.context.getAppColorRes(
            com.elviren.base_ui.R.attr.colorIntroGraphicEnd,
        ),
    )
    MaterialTheme(
        colors = theme.copy(
            primary = accent,
            secondary = secondary,
        ),
        content = {
            SuggestAnnotationsContent(fragment, view)
        },
    )
}
