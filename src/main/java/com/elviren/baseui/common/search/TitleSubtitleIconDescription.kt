package com.elviren.baseui.common.search

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString

/**
 * Data class holding the displayed content of an entry
 * @param title displayed title
 * @param subtitle displayed subtitle
 * @param icon displayed icon
 * @param iconDescription description for icon
 */
data class TitleSubtitleIconDescription(
    val title: AnnotatedString,
    val subtitle: AnnotatedString,
    val icon: Painter,
    val iconDescription: String,
)
