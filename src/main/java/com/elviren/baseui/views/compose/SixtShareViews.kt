/*
 * Shows two option rows stacked top-down and start-aligned in a Column, each built by RowSheetItem
 * with a text label in both its text and icon slots, and hands each caller callback to its row as
 * onClick.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The caller's modifier applies only to the outer Column; neither row receives it.
 */
@Composable
fun SixtShareDialogViews(
    modifier: Modifier = Modifier,
    onFirstOptionSelected: () -> Unit,
    onSecondOptionSelected: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RowSheetItem(
            text = { Text(text = "Item Navigation") },
            icon = { Text(text = "Item Navigation") },
            onClick = onFirstOptionSelected
        )

        // Declared second, so the share row renders below the navigation row.
        RowSheetItem(
            text = { Text(text = "Item Share") },
            icon = { Text(text = "Item Share") },
            onClick = onSecondOptionSelected
        )
    }
}
