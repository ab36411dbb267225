package com.elviren.baseui.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Styled dialog showing a headline, the given content and one full-width primary button.
 */
@Composable
fun StyledOneButtonDialog(
    modifier: Modifier = Modifier,
    closeVisible: Boolean = false,
    onDismiss: () -> Unit,
    title: String,
    primaryButtonStyle: ButtonStyleNew = ButtonStyleNew.Gradient(
        start = gradientAccentStart(),
        end = gradientAccentEnd()
    ),
    primaryButtonText: String,
    primaryButtonOnClick: () -> Unit,
    content: @Composable () -> Unit
) {
    StyledDialog(
        modifier = modifier,
        closeVisible = closeVisible,
        onDismiss = onDismiss
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = styleHeadline2()
            )
            // Both spacers are always placed, so an empty content still leaves two padding2 gaps
            // between the title and the button.
            Spacer(Modifier.height(padding2))
            content()
            Spacer(Modifier.height(padding2))
            // The click only runs primaryButtonOnClick. onDismiss is not called here, so the
            // caller must close the dialog after the click.
            ComposeButton(
                modifier = Modifier.fillMaxWidth(),
                text = primaryButtonText,
                style = primaryButtonStyle,
                onClick = primaryButtonOnClick
            )
        }
    }
}
