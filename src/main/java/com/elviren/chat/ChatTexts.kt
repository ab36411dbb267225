package com.elviren.chat

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.elviren.base_ui.R

/**
 * Background of the rejected-message banner: a light red that keeps its red text readable.
 */
internal val FontColor = Color(0xFFFDECEC)

/**
 * Text sizes of the chat screen.
 */
internal object FontSize {
    val TEXT_MEDIUM = 14.sp
}

/**
 * Texts of the chat screen, read in composition.
 */
internal enum class StringResource(@StringRes private val id: Int) {
    /** Shown when the backend's expression filter rejected a message. */
    C24_REQUEST_REJECTED_CONTENT(R.string.chat_expression_filter_msg);

    @Composable
    fun string(): String = stringResource(id)
}
