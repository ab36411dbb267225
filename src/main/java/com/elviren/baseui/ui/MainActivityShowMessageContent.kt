/*
 * Renders a Message as toast content, drawn by MessageView with 16 dp of padding on every side.
 */
package com.elviren.baseui.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.MessageView

@Composable
internal fun toastMessageContent(message: Message) {
    MessageView(
        modifier = Modifier.padding(16.dp),
        message = message,
    )
}
