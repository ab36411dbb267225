/*
 * Shows a Material 3 date picker bound to a caller-owned state, recoloured with a white container,
 * dark text and accent highlights.
 */
package com.elviren.baseui.views.compose

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Needed because DatePicker and DatePickerState are marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class DateDialogDatePicker(
    private val darkColor: Color,
    private val accentColor: Color,
    private val datePickerState: DatePickerState,
) {
    @Composable
    fun Content() {
        DatePicker(
            state = datePickerState,
            colors = DatePickerDefaults.colors(
                containerColor = Color.White,
                titleContentColor = darkColor,
                headlineContentColor = darkColor,
                yearContentColor = darkColor,
                selectedYearContentColor = Color.White,
                dayContentColor = darkColor,
                selectedDayContainerColor = accentColor,
                todayContentColor = accentColor,
                todayDateBorderColor = accentColor,
                selectedYearContainerColor = accentColor
            )
        )
    }
}
