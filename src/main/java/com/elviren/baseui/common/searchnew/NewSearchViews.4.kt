package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.styleBigMedium

/**
 * This sets both the row's horizontal padding and the gap after the icon.
 */
private val padding = 0.dp

@Composable
fun SearchAddressTextFieldView(
    modifier: Modifier = Modifier,
    text: String,
    hint: String,
    isDestination: Boolean,
    icon: Painter = painterResource(id = R.drawable.icon_location_pin),
    trailingIcon: @Composable () -> Unit,
    onSearchClicked: (String) -> Unit,
    onTextInput: (String) -> Unit
) {

    val focusRequester = remember { FocusRequester() }
    val color = if (isDestination) accentColorOrDefault() else colorResource(id = R.color.grey100)

    var textFieldValue by remember { mutableStateOf(TextFieldValue(text)) }
    // Place the cursor at the end of the initial text
    LaunchedEffect(Unit) {
        // Runs once, on first composition, so only the initial `text` decides the cursor position.
        // Later changes to `text` leave the selection where it was.
        textFieldValue = textFieldValue.copy(selection = TextRange(text.length))
    }

    // The caller owns the text: each recomposition replaces the local text with `text` and keeps
    // only the local selection. If the caller does not pass back what `onTextInput` receives,
    // typed characters are reverted.
    val modTextFieldValue = textFieldValue.copy(text = text)

    Box(
        modifier = modifier.pointerInput(Unit) {
            // A tap anywhere in the box, including on the icon, focuses the text field.
            detectTapGestures(onTap = { focusRequester.requestFocus() })
        },
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .border(1.dp, colorResource(id = R.color.grey20), defaultShape)
                .clip(defaultShape)
                .background(colorResource(id = R.color.white), defaultShape)
                .padding(horizontal = padding, vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The 20dp corner radius is more than half of the 30dp size, so the corners are
            // clamped and the background draws as a circle.
            Box(
                modifier = Modifier
                    .background(color, RoundedCornerShape(20.dp))
                    .size(30.dp),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = icon,
                    contentDescription = stringResource(id = R.string.search),
                    tint = colorResource(id = R.color.white),
                )
            }

            Spacer(modifier = Modifier.width(padding))

            // This is the only weighted child, so it takes all the width left after the icon and
            // the trailing icon, whatever the weight value.
            BasicTextField(
                value = modTextFieldValue,
                onValueChange = {
                    textFieldValue = textFieldValue.copy(text = it.text, selection = it.selection)
                    onTextInput(it.text)
                },
                modifier = Modifier
                    .weight(0.9f)
                    .focusRequester(focusRequester),
                textStyle = styleBigMedium(textAlign = TextAlign.Start),
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onSearchClicked(textFieldValue.text)
                    }
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    if (text.isEmpty()) {
                        // The hint shows only while the caller's `text` is empty. It is drawn in
                        // the same box as the input, so the cursor appears over it.
                        Text(
                            text = hint,
                            style = styleBigMedium(
                                textColor = colorResource(id = R.color.grey40),
                                textAlign = TextAlign.Start
                            )
                        )
                    }
                    innerTextField()
                }
            )

            trailingIcon()
        }



    }
}
