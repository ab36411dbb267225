/*
 * Shows an error message block inside an animated-visibility scope. When the block enters
 * composition, it passes the caller's MutableState visibility flag to errorVisibilityEffect. The
 * caller and the effect therefore work on the same state object.
 */
package com.elviren.chat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.CallToAction

@Suppress("FunctionNaming")
private class ErrorVisibilityContent(
    private val isErrorVisible: MutableState<Boolean>,
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CallToAction(
                text = stringResource(R.string.chat_expression_filter_msg),
                showArrow = false
            )

            Spacer(modifier = Modifier.height(padding))
        }

        // Because the key is Unit, the effect starts once on entry and does not restart on
        // recomposition. It is cancelled when Content leaves composition.
        LaunchedEffect(Unit) {
            errorVisibilityEffect(isErrorVisible)
        }
    }
}
