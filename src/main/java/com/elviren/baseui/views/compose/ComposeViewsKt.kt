/*
 * Shared Compose building blocks: helpers that turn an InputState error into display text, a text
 * field wrapper that picks its trailing icon from validity and error state and can show a message
 * below, a rounded link-style row, a grey badge, and a generic list that puts an inset divider
 * between rendered items. The error helpers produce the kind of string the field's errorText
 * takes, while the other composables stand alone and share only defaultShape and the style
 * helpers.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text



/**
 * Resolves the error's string resource id through stringResource, so it must run inside
 * composition.
 */
@Composable
fun InputState.Error.errorToString(): String {
    return stringResource(error)
}

/**
 * Returns the localized message only for the Error state; every other InputState gives null, which
 * suits a nullable errorText argument.
 */
@Composable
fun InputState.errorToStringOrNull(): String? {
    return if (this is InputState.Error)
        errorToString()
    else null
}

/**
 * Wraps the material OutlinedTextField, which the explicit import makes the call below resolve to,
 * adding a validity check mark, a tinted warning icon and an optional error line underneath the
 * field.
 */
@Composable
fun OutlinedTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = true,
    shape: Shape = defaultShape,
    textStyle: TextStyle = styleBigRegular(),
    value: String,
    isValid: Boolean? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    isError: Boolean = false,
    errorText: String? = null,
    placeholder: @Composable (() -> Unit)? = null,
    colors: TextFieldColors = textFieldColors(),
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A valid field shows a check mark, an erroneous one a warning icon,
        // each followed by the caller's trailing icon if there is one.
        val trailing: (@Composable () -> Unit)? = when {
            // Validity is tested first, so with isValid true and isError true the check mark is
            // shown, yet isError still reaches the inner field and the error text below is still
            // drawn.
            isValid == true -> {
                {
                    // Unlike the other two branches, this one pads both sides by padding3 rather
                    // than only the end.
                    Row(
                        modifier = Modifier.padding(horizontal = padding3),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_check),
                            contentDescription = stringResource(id = R.string.okay))
                        if (trailingIcon != null) {
                            Spacer(modifier = Modifier.width(8.dp))
                            trailingIcon()
                        }

                    }
                }
            }
            // Only reached when isValid is null or false, so passing null leaves the icon choice
            // to isError alone.
            isError -> {
                {
                    Row(
                        modifier = Modifier.padding(
                            end = padding3,
                        ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_warning),
                            contentDescription = stringResource(id = R.string.whoops),
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.colorError)),
                        )
                        if (trailingIcon != null) {
                            Spacer(modifier = Modifier.width(8.dp))
                            trailingIcon()
                        }
                    }
                }
            }
            // With no validity or error state, the caller's icon is still wrapped in a Row so its
            // end padding matches the other cases.
            trailingIcon != null -> {
                {
                    Row(
                        modifier = Modifier.padding(end = padding3),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        trailingIcon()
                    }
                }
            }
            else -> null
        }

        // The caller's modifier gets a 58.dp minimum height appended, so a caller's own smaller
        // height constraint comes first in the chain.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.heightIn(min = 58.dp),
            enabled = enabled,
            textStyle = textStyle,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailing,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            shape = shape,
            colors = colors,
        )
        // Both conditions are needed: isError without errorText only recolors the field and shows
        // the icon, and errorText without isError is never drawn.
        if (isError && errorText != null) {
            Text(text = errorText,
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp)
                    .align(alignment = Alignment.Start),
                color = colorResource(id = R.color.colorError),

                style = styleSmallRegular())
        }
    }
}

@Composable
fun LinkButton(modifier: Modifier = Modifier, icon: Painter? = null, text: String, isEnabled: Boolean = true){
    // Disabled buttons are drawn half transparent.
    val baseModifier = if (isEnabled) Modifier
        .background(Color.White, defaultShape).clip(defaultShape)
        .then(modifier) else Modifier
        .background(Color.White, defaultShape).alpha(0.5f).clip(defaultShape)
        .then(modifier)

    // Background and clip come before the caller's modifier, so padding the caller supplies falls
    // inside the white rounded background. The 8.dp by 3.dp padding is appended after it.
    // isEnabled only changes the alpha and leaves any click handling to the caller.
    Row(modifier = baseModifier
        .padding(vertical = 8.dp, horizontal = 3.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically ){
        if (icon != null) {
            // The button text doubles as the icon's content description, so the icon is announced
            // with the same words.
            Icon(painter = icon, contentDescription = text)
        }
        Text(text = text, style = styleMediumRegular())
    }
}

@Composable
fun StyledBadge(modifier: Modifier = Modifier, left: @Composable() (() -> Unit)? = null, text: String) {

    // The grey6 background is drawn with defaultShape but is not clipped, so content that
    // overflows the badge is not cut to the rounded corners.
    Box(modifier = modifier.background(colorResource(com.elviren.base_ui.R.color.grey6), defaultShape),
        contentAlignment = Alignment.TopStart){
        Row( Modifier.padding(8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
            if (left!=null){
                left()
            }
            Text(text = text, style = styleMediumRegular(textAlign = TextAlign.Start))
        }
    }

}

@Composable
fun <T> ListWithCutDivider(
    modifier: Modifier = Modifier,
    itemPadding: PaddingValues = PaddingValues(0.dp),
    items: List<T>,
    renderItem: @Composable (item: T, index: Int) -> Unit
) {
    // For an empty list this is -1 and the loop below never runs. For a single item it is 0, so no
    // divider is drawn.
    val indexLast = items.size - 1
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each item gets its own Column so that the item and its divider stay together. With three
        // items, dividers follow indices 0 and 1 only.
        items.forEachIndexed { index, item ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier.padding(itemPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    renderItem(item, index)
                }
                // No divider after the last item
                if (index != indexLast) {
                    // The 16.dp horizontal inset keeps the divider shorter than the item row,
                    // whose itemPadding does not apply to it.
                    Box(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        StyledDivider()
                    }
                }
            }
        }
    }
}

/**
 * Preview that renders the two strings as plain Text rows.
 */
@Composable
private fun OutlineListWithDivierPreview() {
    OutlineListWithDivider(
        items = listOf("bla", "blo")
    ) { item: String ->
        Text(item)
    }
}
