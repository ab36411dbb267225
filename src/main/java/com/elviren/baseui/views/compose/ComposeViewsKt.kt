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


/**
 * The error is a string resource id resolved here, so this must run inside composition.
 */
@Composable
fun InputState.Error.errorToString(): String {
    return stringResource(error)
}

@Composable
fun InputState.errorToStringOrNull(): String? {
    // Every state other than Error yields null, so callers can pass this straight to errorText.
    return if (this is InputState.Error)
        errorToString()
    else null
}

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
            // isValid takes precedence over isError, so a field that is both valid and in error
            // shows the check mark and no warning icon. A null or false isValid falls through to
            // the error and plain cases.
            isValid == true -> {
                {
                    // Only the valid row pads both sides; the other rows pad the end only.
                    Row(
                        modifier = Modifier.padding(horizontal = padding3),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_check),
                            contentDescription = stringResource(id = R.string.okay))
                        // The 8dp gap appears only when there is a caller icon to separate from
                        // the status icon.
                        if (trailingIcon != null) {
                            Spacer(modifier = Modifier.width(8.dp))
                            trailingIcon()
                        }

                    }
                }
            }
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

        // The explicit import of the material OutlinedTextField outranks this same-package
        // function, so this call reaches the material field rather than recursing.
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
        // Error text needs both flags: a non-null errorText is ignored while isError is false, and
        // isError without text shows only the red field and icon.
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
