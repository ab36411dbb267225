/*
 * Renders the map pin inside an animated visibility scope, taking the destination flag from
 * fragment arguments and the icon from the view model.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

class PinViewContent(
    private val fragment: NewSearchFragment,
    private val state: PickerState?,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val icon by fragment.viewModel.pickerIcon.collectAsStateWithLifecycle()
        val offset = Modifier.padding(horizontal = padding)

        // A null picker state is shown as Loading, and a null view-model icon falls back to the
        // icon resource in the arguments.
        PinView(
            modifier = offset,
            isDestination = fragment.args.isDestination,
            pickerState = state ?: PickerState.Loading,
            iconRes = icon ?: fragment.args.iconRes
        )
    }
}
