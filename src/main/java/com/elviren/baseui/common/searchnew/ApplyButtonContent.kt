/*
 * Renders the apply button as a composable extension on an animated visibility scope, so it can
 * only be called inside an AnimatedVisibility block; a press finalizes the location through the
 * fragment's view model.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.ComposeButton

class ApplyButtonContent(
    private val fragment: NewSearchFragment,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Lifecycle-aware collection stops while the screen is below started, so the button keeps
        // its last enabled value meanwhile.
        val isEnabled by fragment.viewModel.isButtonEnabled.collectAsStateWithLifecycle()

        ComposeButton(
            modifier = Modifier.padding(horizontal = padding),
            isEnabled = isEnabled,
            buttonText = stringResource(id = R.string.apply),
            onClick = FinalizeLocationReference(fragment.viewModel),
        )
    }
}
