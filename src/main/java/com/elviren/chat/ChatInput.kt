package com.elviren.chat

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.styleMediumRegular

/**
 * The text field inside the chat input card. Touches reach ChatInput through interactionSource;
 * the keyboard's send key submits like the send button.
 */
@Composable
internal fun chatInputCardContent(
    onMessageSubmitted: (String) -> Unit,
    interactionSource: MutableInteractionSource,
    textFieldState: MutableState<String>,
) {
    TextField(
        value = textFieldState.value,
        onValueChange = { textFieldState.value = it },
        modifier = Modifier.fillMaxWidth(),
        textStyle = styleMediumRegular(),
        placeholder = { Text(stringResource(R.string.chat_input_hint), style = styleMediumRegular()) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
        keyboardActions = KeyboardActions(onSend = { chatInputSendAction(onMessageSubmitted, textFieldState)() }),
        interactionSource = interactionSource,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}

/**
 * Hands the typed text to onMessageSubmitted as it is (the send use case decides what it refuses)
 * and empties the field.
 */
internal fun chatInputSendAction(onMessageSubmitted: (String) -> Unit, textFieldState: MutableState<String>): () -> Unit = {
    onMessageSubmitted(textFieldState.value)
    textFieldState.value = ""
}

/**
 * The send button's face: the loading dots while a message is being sent, else the send arrow.
 */
@Composable
internal fun chatInputIcon(
    isMessageSent: Boolean,
    dynamicProperties: LottieDynamicProperties,
    compositionResult: LottieCompositionResult,
) {
    if (isMessageSent) {
        LottieAnimation(
            composition = compositionResult.value,
            iterations = LottieConstants.IterateForever,
            dynamicProperties = dynamicProperties,
        )
    } else {
        Icon(Icons.Filled.Send, contentDescription = stringResource(R.string.chat_send), tint = Color.White)
    }
}

/**
 * The loading dots are drawn white on the send button.
 */
internal fun chatInputDynamicPropertyValue(): ColorFilter =
    PorterDuffColorFilter(android.graphics.Color.WHITE, PorterDuff.Mode.SRC_ATOP)

/**
 * Closes the closed-chat explanation dialog.
 */
internal fun closedChatInputDismiss(openDialog: MutableState<Boolean>): () -> Unit = { openDialog.value = false }

/**
 * The closed-chat explanation dialog's content: why no more messages can be sent, and a button that
 * closes it.
 */
@Composable
internal fun closedChatInputDialog(openDialog: MutableState<Boolean>) {
    Column(verticalArrangement = Arrangement.Top) {
        Text(stringResource(R.string.chat_closed_explanation), style = styleMediumRegular())
        Spacer(Modifier.height(16.dp))
        ComposeButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = stringResource(R.string.understood),
            onClick = closedChatInputDismiss(openDialog),
        )
    }
}
