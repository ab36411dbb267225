/*
 * Composable content for the my-location control that shows a small round-capped progress spinner
 * while a search is loading and the location target icon otherwise.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.accentColorOrDefault

class MyLocationIconContent(
    private val searchLoading: State<Boolean>
) {
    @Composable
    operator fun invoke() {

        // Reading value here subscribes this composable to the state, so each change of the
        // loading flag recomposes it and swaps spinner for icon.
        if (searchLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = accentColorOrDefault(),
                strokeWidth = 3.dp,
                strokeCap = StrokeCap.Round
            )
        } else {
            // The icon carries a localized description for screen readers.
            Icon(
                painter = painterResource(id = R.drawable.icon_location_target),
                contentDescription = stringResource(id = R.string.my_location)
            )
        }
    }
}
