package com.elviren.baseui.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Two-button dialog implemented in Compose.
 *
 * Layout:
 * - Title headline
 * - Optional body composable
 * - Row with secondary and primary action buttons
 */
@Composable
fun StyledTwoButtonDialog(
    modifier: Modifier = Modifier,
    closeVisible: Boolean = false,
    onDismiss: () -> Unit,
    title: String,
    primaryButtonStyle: ButtonStyleNew = ButtonStyleNew.Gradient(
        gradientAccentStart(),
        gradientAccentEnd()
    ),
    primaryButtonText: String,
    primaryButtonOnClick: () -> Unit,
    secondaryButtonText: String,
    secondaryButtonOnClick: () -> Unit,
    content: @Composable (() -> Unit)? = null,
) {
    // The close control stays hidden unless closeVisible is set.
    StyledDialog(
        modifier = modifier,
        closeVisible = closeVisible,
        onDismiss = onDismiss,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = styleHeadline2()
            )
            // The gap above the body is added only with content, so a title-only dialog has a
            // single padding2 gap before the buttons.
            if (content != null) {
                Spacer(
                    modifier = Modifier.height(padding2)
                )
                content()
            }

            Spacer(modifier = Modifier.height(padding2))

            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons get equal weight, so they split the row width left after the
                // rowPadding spacer evenly, whatever their text length. The secondary button
                // always sits first and always uses the Outlined style; only the primary style can
                // be changed.
                ComposeButton(
                    modifier = Modifier.weight(0.5F),
                    buttonStyle = ButtonStyleNew.Outlined,
                    value = secondaryButtonText,
                    onClick = secondaryButtonOnClick
                )
                Spacer(modifier = Modifier.width(rowPadding))
                ComposeButton(
                    modifier = Modifier.weight(0.5F),
                    buttonStyle = primaryButtonStyle,
                    value = primaryButtonText,
                    onClick = primaryButtonOnClick
                )
            }
        }
    }
}
