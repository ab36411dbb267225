/*
 * Provides shared Jetpack Compose building blocks for the UI: spacing and shape constants,
 * buttons, chips, badges, dividers, dialogs, radio and switch rows, password helpers and a card.
 * Most composables put the caller's modifier at the front of the chain or on an outer Box, then
 * apply background, border, clip, click handling and padding in a fixed order that decides what
 * gets clipped, faded or padded. The String-based ComposeButton, StickyBottomButton and the
 * dialogs all end in the content-based ComposeButton. The dialogs build on StyledDialog, and
 * StyledChipWithSelection picks between the selected and deselected chip. Custom clickable pieces
 * get their ripple from Modifier.clickableWithoutTheme, and dimensions come from the shared
 * constants and defaultShape.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import androidx.compose.material.Text
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.ui.composed
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.text.AnnotatedString
import com.elviren.basedomain.model.ridewizard.Weekday
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import androidx.annotation.StringRes
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.draw.shadow


val padding3 = 12.dp
val defaultShape = RoundedCornerShape(8.dp)
/**
 * A 500.dp radius is larger than half the height of any ordinary chip, and RoundedCornerShape
 * scales oversized corners down, so chips drawn with this shape get fully round ends.
 */
val chipShape = RoundedCornerShape(500.dp)
val roundedTopCornerShape = RoundedCornerShape(
    topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp
)
val padding = 16.dp
val padding2 = 24.dp
val rowPadding = 12.dp
val weekDayChipShape = RoundedCornerShape(8.dp)
val weekDayChipPadding = PaddingValues(8.dp)
/**
 * Default inner padding of the chip composables below: 16.dp on the left and right, 8.dp on the
 * top and bottom.
 */
val styledChipPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

// Stacks items from the top, except the last one, which is pinned to the bottom.
@Composable
fun lastItemBottomStickyArrangement(): Arrangement.Vertical {
    // remember has no keys, so the same Arrangement object is reused on every recomposition at
    // this call site instead of a new one being created each time.
    return remember {
        object : Arrangement.Vertical {
            /**
             * Items before the last are packed from 0 in order, and the last is placed so its
             * bottom edge meets totalSize. Example: totalSize 1000 with sizes [100, 200, 50] gives
             * positions [0, 100, 950]. If the items together exceed totalSize, as with totalSize
             * 250, the last item lands at 200 and overlaps the one before it. A single item sits
             * at the bottom, and an empty array places nothing.
             */
            override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
                var startPx = 0
                sizes.forEachIndexed { index, it ->
                    if (index == sizes.lastIndex) {
                        outPositions[index] = totalSize - it
                    } else {
                        // startPx only advances for items before the last, so the bottom item's
                        // height never shifts the others.
                        outPositions[index] = startPx
                        startPx += it
                    }
                }
            }
        }
    }
}

@Composable
fun Modifier.borderModifier(): Modifier {
    // Draws a 1.dp grey20 border along defaultShape. The clip applies to everything later in the
    // chain, so backgrounds and content added after this call get the same 8.dp rounded corners.
    return this.border(1.dp, colorResource(id = R.color.grey20), defaultShape).clip(defaultShape)
}

@Composable
fun StyledButtonPlain(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    onClick: (() -> Unit)? = null
) {
    Box(modifier = modifier) {
        // Click handling is attached only when onClick is given, so the plain variant has no
        // ripple and no click target.
        var surfaceModifier = Modifier.borderModifier()
        if (onClick != null) {
            surfaceModifier = surfaceModifier.clickableWithoutTheme {
                onClick()
            }
        }
        // The inner Box is the visible surface. The white background comes after borderModifier's
        // clip, so it follows the rounded corners. padding3 (12.dp) keeps the content away from
        // the border.
        Box(
            modifier = surfaceModifier
                .background(color = Color.White)
                .padding(padding3),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

/**
 * Returns a Transparent style whose text colour defaults to grey100. ComposeButton gives this
 * style a white background and reads textColor only in its String overload.
 */
@Composable
fun buttonStyleTransparent(color: Color = colorResource(id = R.color.grey100)) =
    ButtonStyleNew.Transparent(
        textColor = color
    )

// Draws a styled, clickable button around the given content.
@Composable
fun ComposeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonStyle: ButtonStyleNew = ButtonStyleNew.Gradient(gradientAccentStart(), gradientAccentEnd()),
    isEnabled: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(16.dp),
    content: @Composable () -> Unit
) {
    val shape = defaultShape

    // The clip comes first, so the ripple, background and content are all cut to defaultShape.
    // Because padding is applied last, the style's background and border wrap the padded area
    // rather than just the content. This when is used as an expression, so it must cover every
    // ButtonStyleNew case. A new style needs a branch here and another in the text-colour when of
    // the String overload.
    val clickableModifier = modifier
        .clip(shape)
        .then(
            if (isEnabled) {
                // When enabled, clicks run onClick with the clickableWithoutTheme ripple, and
                // alpha(1f) leaves drawing unchanged.
                Modifier
                    .clickableWithoutTheme { onClick() }
                    .alpha(1f)
            } else {
                // When disabled, no click handler is installed at all. Everything later in the
                // chain, including the background and content, is drawn at half opacity.
                Modifier
                    .alpha(0.5f)
            }
        )
        .then(
            when (buttonStyle) {
                is ButtonStyleNew.Colored -> Modifier.background(buttonStyle.color)
                // Outlined is matched by equality rather than with is, so it is a single value.
                // Its white background is followed by borderModifier, which adds the grey20
                // border.
                ButtonStyleNew.Outlined -> Modifier.background(colorResource(R.color.white)).borderModifier()
                is ButtonStyleNew.Transparent -> Modifier.background(colorResource(R.color.white))
                is ButtonStyleNew.Gradient -> Modifier.background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            buttonStyle.startColor,
                            buttonStyle.endColor
                        )
                    ), shape = shape
                )
            }
        )
        .padding(paddingValues)

    // Content is centred in the padded area. The caller's modifier is at the front of the chain,
    // so a width it sets, such as 80.dp in the preview, sizes the whole button.
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.Center
    ) {
        content.invoke()
    }
}

@Composable
fun ComposeButton(
    modifier: Modifier = Modifier,
    buttonStyle: ButtonStyleNew = ButtonStyleNew.Gradient(gradientAccentStart(), gradientAccentEnd()),
    isEnabled: Boolean = true,
    buttonText: String,
    onClick: () -> Unit
) {
    // Delegates to the content-based overload with its default 16.dp padding. The only addition is
    // a text colour that matches the style's background.
    ComposeButton(
        modifier = modifier,
        onClick = onClick,
        buttonStyle = buttonStyle,
        isEnabled = isEnabled
    ) {
        // White text sits on the coloured and gradient backgrounds, grey100 on the outlined white
        // one, and the transparent style uses its own textColor.
        val contentColor = when (buttonStyle) {
            is ButtonStyleNew.Colored, is ButtonStyleNew.Gradient -> colorResource(R.color.white)
            ButtonStyleNew.Outlined -> colorResource(R.color.grey100)
            is ButtonStyleNew.Transparent -> buttonStyle.textColor
        }

        Text(
            text = buttonText,
            color = contentColor,
            style = styleMediumMedium(textAlign = TextAlign.Center)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun LinkButtonPreview() {
    // Shows the enabled and disabled states of LinkButton stacked 8.dp apart.
    Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start) {
        LinkButton(
            Modifier, painterResource(R.drawable.icon_paypal_greyscale),
            stringResource(R.string.matched_ride_payment_lbl)
        )
        LinkButton(
            Modifier,
            painterResource(R.drawable.icon_paypal_greyscale),
            stringResource(R.string.matched_ride_payment_lbl),
            isEnabled = false
        )
    }
}

@Preview
@Composable
private fun NewButtonPreview() {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // In this overload onClick is the last parameter, so the empty trailing lambdas in this
        // preview are click handlers, not content.
        ComposeButton(modifier = Modifier.width(80.dp), isEnabled = true, buttonText = "hello") {

        }
        Spacer(modifier = Modifier.height(5.dp))
        // Outlined is passed positionally, as the second parameter, buttonStyle.
        ComposeButton(modifier = Modifier.width(80.dp), ButtonStyleNew.Outlined, isEnabled = true, buttonText = "hello") {

        }
        Spacer(modifier = Modifier.height(5.dp))
        // With onClick named, the trailing lambda becomes content, so this call resolves to the
        // content-based overload and renders at half opacity.
        ComposeButton(isEnabled = false, onClick = { }) {
            Text(text = "RV")
        }
        Spacer(modifier = Modifier.height(5.dp))
        ComposeButton(modifier = Modifier.width(80.dp), buttonStyle = buttonStyleTransparent(accentColorOrDefault()), isEnabled = true, buttonText = "hello") {

        }
        Spacer(modifier = Modifier.height(5.dp))
        ComposeButton(modifier = Modifier.width(80.dp), buttonStyle = buttonStyleTransparent(), isEnabled = true, buttonText = "hello") {

        }
    }
}

@Composable
fun ErrorBox(modifier: Modifier = Modifier, text: String) {
    // The caller's modifier comes before the background, so any padding the caller gives stays
    // outside the light error area with its 6.dp corners.
    Box(
        modifier = modifier.background(
            colorResource(R.color.colorErrorLight),
            RoundedCornerShape(6.dp)
        ),
        Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Shared by the icon tint and the text color
            val errorColor = colorResource(
                R.color.colorError
            )
            // Icon and text are top-aligned with a 12.dp gap, and the Text only gets the width
            // left beside the icon, so a long message wraps next to the icon.
            Icon(
                painter = painterResource(id = R.drawable.icon_warning), tint = errorColor,
                contentDescription = stringResource(R.string.warning_icon_lbl))
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = text, color = errorColor, style = styleMediumRegular()
            )
        }
    }
}

/**
 * The receiver is the current visibility. When true, the disabled-eye icon is shown and a tap
 * reports false. When false, the open-eye icon is shown and a tap reports true. The caller stores
 * the reported value and passes it back, together with toPasswordVisualTransformation.
 */
@Composable
fun Boolean.ToPasswordIcon(onClick: (Boolean) -> Unit) {
    if (this) {
        Image(
            painter = painterResource(id = R.drawable.icon_eye_disabled),
            contentDescription = stringResource(id = R.string.password),
            modifier = Modifier.clickableWithoutTheme {
                onClick(false)
            })
    } else {
        Image(
            painter = painterResource(id = R.drawable.icon_eye),
            contentDescription = stringResource(id = R.string.password),
            modifier = Modifier.clickableWithoutTheme {
                onClick(true)
            })
    }
}

@Composable
fun toPasswordVisualTransformation(passwordVisible: Boolean): VisualTransformation {
    // true shows the text as typed, and false masks every character, matching the state reported
    // by Boolean.ToPasswordIcon.
    return if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()
}

/**
 * color is a colour resource id resolved with colorResource. The overload below draws the same
 * circle from a ready Color.
 */
@Composable
fun Circle(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    color: Int
) {
    // Modifier.size comes after the caller's modifier, so a size the caller already set takes
    // precedence over the size parameter. The default is a 24.dp circle.
    Box(
        modifier = modifier
            .background(
                colorResource(id = color),
                shape = CircleShape
            )
            .then(Modifier.size(size))
    )
}

@Composable
fun Circle(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    color: Color
) {
    Box(
        modifier = modifier
            .background(
                color,
                shape = CircleShape
            )
            .then(Modifier.size(size))
    )
}

@Composable
fun CircleOutline(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    outlineThickness: Dp = 1.dp,
    outlineColor: Color,
) {
    // Only the border is drawn, so the inside stays transparent. With the defaults, this is a 1.dp
    // ring within 24.dp bounds.
    Box(
        modifier = modifier
            .border(
                outlineThickness,
                outlineColor,
                shape = CircleShape
            )
            .then(Modifier.size(size))
    )
}

@Preview
@Composable
private fun CirclePreview() {
    // Previews the resource-id overload with the accent colour at the default 24.dp size.
    Circle(color = R.color.colorAccent)
}

// Clickable with a ripple of the given radius and bounds instead of the theme's indication
fun Modifier.clickableWithoutTheme(
    radius: Dp = Dp.Unspecified,
    bounded: Boolean = true,
    onClick: () -> Unit
): Modifier =
    composed(
        factory = {
            val indication = ripple(bounded = bounded, radius = radius)
            val interactionSource = remember { MutableInteractionSource() }
            this.then(
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = onClick
                )
            )
        }
    )

/**
 * A grey6 box with defaultShape around a Row padded by 8.dp. With no content, the empty Row plus
 * its padding leaves a 16.dp by 16.dp grey square.
 */
@Composable
fun StyledBadge(modifier: Modifier = Modifier, content: (@Composable () -> Unit)? = null) {
    Box(modifier = modifier.background(colorResource(R.color.grey6), defaultShape)) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            content?.invoke()
        }
    }
}

@Composable
fun StyledDialog(modifier: Modifier = Modifier, closeVisible: Boolean = false, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // The dialog sizes itself instead of using the platform default width
    Dialog(onDismissRequest = { onDismiss() }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // Padding comes before the background, so the white card keeps a 16.dp margin inside the
        // dialog window. fillMaxWidth takes the width that usePlatformDefaultWidth = false leaves
        // open. The Column adds 24.dp of inner padding.
        Box(modifier = modifier.padding(padding).fillMaxWidth().background(Color.White, defaultShape)) {
            Column(modifier = Modifier.padding(padding2), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // When shown, the close button is end-aligned above the content with a 16.dp gap
                // and receives the same onDismiss as the dialog's dismiss request.
                if (closeVisible) {
                    CloseButton(Modifier.align(Alignment.End), onDismiss)
                    Spacer(Modifier.height(padding))
                }
                content()
            }
        }
    }
}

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
    // Everything is laid out inside StyledDialog, so onDismiss covers both dismiss requests and
    // the optional close button. The button callbacks are passed through unchanged, and nothing
    // here calls onDismiss when they are tapped.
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
            // The content and its 24.dp spacer appear only when content is given. The order is
            // title, 24.dp, content, 24.dp, buttons, or without content just title, 24.dp,
            // buttons.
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
                // The secondary button is always Outlined. The two 0.5 weights split the width
                // left after the 12.dp spacer equally, so both buttons are the same width whatever
                // their text.
                ComposeButton(
                    modifier = Modifier.weight(0.5F),
                    buttonStyle = ButtonStyleNew.Outlined,
                    buttonText = secondaryButtonText,
                    onClick = secondaryButtonOnClick
                )
                Spacer(modifier = Modifier.width(rowPadding))
                ComposeButton(
                    modifier = Modifier.weight(0.5F),
                    buttonStyle = primaryButtonStyle,
                    buttonText = primaryButtonText,
                    onClick = primaryButtonOnClick
                )
            }
        }
    }
}

/**
 * Styled dialog showing a headline, the given content and one full-width primary button.
 */
@Composable
fun StyledOneButtonDialog(
    modifier: Modifier = Modifier,
    closeVisible: Boolean = false,
    onDismiss: () -> Unit,
    title: String,
    primaryButtonStyle: ButtonStyleNew = ButtonStyleNew.Gradient(
        startColor = gradientAccentStart(),
        endColor = gradientAccentEnd()
    ),
    primaryButtonText: String,
    primaryButtonOnClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Unlike the two-button form, content is required here. Title, 24.dp, content, 24.dp and a
    // full-width primary button always appear in that order.
    StyledDialog(
        modifier = modifier,
        closeVisible = closeVisible,
        onDismiss = onDismiss
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = styleHeadline2()
            )
            Spacer(Modifier.height(padding2))
            content()
            Spacer(Modifier.height(padding2))
            ComposeButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = primaryButtonText,
                buttonStyle = primaryButtonStyle,
                onClick = primaryButtonOnClick
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WeekChipView(
    modifier: Modifier = Modifier,
    selectedDays: List<Weekday>
){
    Box(modifier = modifier) {
        // maxItemsInEachRow is Int.MAX_VALUE, so rows wrap only when the next item does not fit
        // the width. SpaceAround spreads the leftover width of each row around its items.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Int.MAX_VALUE
        ){
            // Index 1 through 7 follows java.time numbering, where DayOfWeek.of(1) is Monday and
            // DayOfWeek.of(7) is Sunday, so the chips always run Monday to Sunday.
            for (index in 1..7) {
                // Each chip except the first has a 4.dp spacer before it, and each chip except the
                // last has one after it. Two neighbouring chips are therefore 8.dp apart, with 12
                // spacers in total.
                if (index != 1) {
                    Spacer(modifier = Modifier.width(4.dp))
                }

                val dayOfWeek = DayOfWeek.of(index)
                // The label is the short name in the device's default locale, so it changes with
                // the system language.
                val text = dayOfWeek.getDisplayName(
                    TextStyle.SHORT,
                    Locale.getDefault()
                )

                // A day is selected when any entry in selectedDays has the same index as this
                // loop's 1..7 value. Duplicate entries change nothing, and an empty list leaves
                // every chip deselected.
                val selected: Boolean = selectedDays.any { day ->
                    index == day.index
                }

                // The chip uses weekDayChipShape (8.dp corners) and weekDayChipPadding (8.dp on
                // every side) instead of the pill defaults, and gets 4.dp of vertical padding so
                // wrapped rows do not touch.
                StyledChipWithSelection(
                    modifier = Modifier
                        .padding(vertical = 4.dp),
                    isSelected = selected,
                    shape = weekDayChipShape,
                    text = text,
                    paddingValues = weekDayChipPadding,
                    onClick = {}
                )


                if (index != 7) {
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }
    }
}

@Composable
fun StyledChipColored(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    bgColor: Color = accentColor10OrDefault(),
    textColor: Color = accentColorOrDefault(),
) {
    // The caller's modifier goes on the outer Box. The inner Box measures its own content, so the
    // coloured background stays sized to the text even if the outer Box is made larger.
    Box(
        modifier = modifier,
    ) {
        // heightIn keeps the chip at least 30.dp tall. The Text adds 8.dp of padding on the sides
        // and 4.dp on the top and bottom, and is centred within the chip.
        Box(
            modifier = Modifier
                .background(
                    bgColor,
                    shape = defaultShape
                )
                .heightIn(min = 30.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        end = 8.dp,
                        top = 4.dp,
                        bottom = 4.dp,
                    ),
                style = styleMediumRegular(
                    color = textColor,
                    textAlign = TextAlign.Start
                ),
            )
        }
    }
}

@Composable
fun StyledChipColored(
    modifier: Modifier = Modifier,
    text: String,
    bgColor: Color = accentColor10OrDefault(),
    textColor: Color = accentColorOrDefault(),
) {
    // Same chip as the AnnotatedString overload for a plain String, with the same 30.dp minimum
    // height and 8.dp by 4.dp text padding.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .background(bgColor, defaultShape)
                .heightIn(min = 30.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text,
                modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                style = styleMediumRegular(color = textColor, TextAlign.Start),
            )
        }
    }
}

@Composable
fun StyledChipColored(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    bgColor: Color = accentColor10OrDefault(),
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // This overload adds no padding and top-start aligns the content, so the content supplies
        // its own spacing inside the 30.dp minimum height.
        Box(
            modifier = Modifier
                .background(bgColor, defaultShape)
                .heightIn(min = 30.dp),
            contentAlignment = Alignment.TopStart,
        ) { content() }
    }
}

@Preview
@Composable
private fun StyledChipColoredPreview() {
    // Previews the String overload with the default accent background and text colours.
    StyledChipColored(
        text = "Testing the chip",
    )
}

// Composable helpers that draw horizontal and vertical dividers and a bordered list
// whose items are separated by dividers.

@Composable
fun StyledDivider(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so padding passed in insets the 1.dp grey10 line instead
    // of being covered by it.
    Box(
        modifier
            .background(colorResource(id = R.color.grey10))
            .fillMaxWidth()
            .height(1.dp)
    )
}

@Composable
fun StyledVerticalDivider(modifier: Modifier = Modifier, color: Color = colorResource(id = R.color.grey10)) {
    // A 1.dp line in the given colour, grey10 by default. fillMaxHeight makes it as tall as the
    // height its parent allows.
    Box(
        modifier
            .background(color)
            .fillMaxHeight()
            .width(1.dp)
    )
}

@Composable
fun SettingItemDivider() {
    // The 16.dp padding on the start and end is applied before StyledDivider's background, so the
    // line stops 16.dp short of both edges.
    StyledDivider(Modifier.padding(start = 16.dp, end = 16.dp))
}

@Composable
fun <T> OutlineListWithDivider(
    modifier: Modifier = Modifier,
    itemPadding: PaddingValues = PaddingValues(0.dp),
    items: List<T>,
    renderItem: @Composable (item: T) -> Unit
) {
    // The list is outlined with a 1.dp grey20 border and clipped to the same 6.dp corners, so item
    // backgrounds cannot paint over the rounded outline.
    Column(
        modifier = modifier
            .border(1.dp, colorResource(R.color.grey20), RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
    ) {
        // For an empty list lastIndex is -1 and the loop does not run, leaving only the empty
        // outlined Column.
        val lastIndex = items.size - 1
        for (i in items.indices) {
            Column {
                Box(modifier = Modifier.padding(itemPadding)) {
                    renderItem(items[i])
                }
                // A divider follows every item but the last, so three items get two dividers. The
                // divider sits outside itemPadding and spans the full width inside the outline.
                if (i != lastIndex) {
                    StyledDivider()
                }
            }
        }
    }
}

@Composable
fun BaseRadioButton(
    selected: Boolean,
    onClick: () -> Unit
) {
    // Only the selected colour is set, to grey100. The unselected and disabled colours keep the
    // RadioButtonDefaults values, and the button is always enabled.
    RadioButton(
        selected = selected,
        onClick = onClick,
        enabled = true,
        colors = RadioButtonDefaults.colors(
            selectedColor = colorResource(id = R.color.grey100)
        )
    )
}

@Composable
fun BaseSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Checked thumb and track are both grey100, and unchecked thumb and track are both grey40. The
    // switch state comes only from checked, so onCheckedChange must update the caller's state for
    // the switch to move.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = SwitchDefaults.colors(
            checkedThumbColor = colorResource(id = R.color.grey100),
            uncheckedThumbColor = colorResource(id = R.color.grey40),
            checkedTrackColor = colorResource(id = R.color.grey100),
            uncheckedTrackColor = colorResource(id = R.color.grey40)
        )
    )
}

// Title row with a radio button on the right, followed by a subtitle row.
@Composable
fun RadioButtonTitleSubtitle(
    @StringRes title: Int,
    @StringRes subtitle: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Emits two sibling Rows with no container of its own. The caller's layout decides where they
    // go, so inside a Column the subtitle appears below the title row.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = title),
            style = styleBigRegular(),
            modifier = Modifier.padding(16.dp)

        )
        // The weighted spacer takes the space between the title and the radio button, which pushes
        // the button to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        BaseRadioButton(selected, onClick)
    }
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The subtitle has 16.dp padding like the title and no radio button beside it.
        Text(
            text = stringResource(id = subtitle),
            style = styleSmallRegular(textAlign = TextAlign.Start),
            modifier = Modifier.padding(16.dp)
        )
    }
}

// A radio button row with a title taken from a string resource.
@Composable
fun RadioButtonTitle(
    item: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // item is passed to stringResource, so it must be a string resource id. The weighted spacer
    // pushes the radio button to the end.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = item),
                modifier = Modifier.padding(16.dp),
                style = styleBigRegular()
            )
        }
        Spacer(Modifier.weight(1f))
        BaseRadioButton(selected, onClick)
    }
}

// A radio button row with a plain string title.
@Composable
fun RadioButtonTitleString(
    item: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Same layout as RadioButtonTitle, but shows item directly instead of resolving a resource.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item,
                modifier = Modifier.padding(16.dp),
                style = styleBigRegular()
            )
        }
        Spacer(Modifier.weight(1f))
        BaseRadioButton(selected, onClick)
    }
}

@Composable
fun StickyBottomButton(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    // The weighted spacer pushes the bar to the bottom only when the caller's modifier gives the
    // Column a bounded height, for example by filling the screen.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.weight(1f))
        // The divider and the button Column both sit at the top start of this Box, and the Column
        // is full width. The 1.5.dp grey10 divider falls inside the Column's 16.dp top padding, so
        // it shows as a line above the button on the white background.
        Box(
            modifier = Modifier.background(color = Color.White),
            contentAlignment = Alignment.TopStart,
            content = {
                Divider(color = colorResource(R.color.grey10), thickness = 1.5.dp)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ComposeButton(
                        modifier = Modifier.fillMaxWidth(),
                        isEnabled = isEnabled,
                        buttonText = text,
                        onClick = onClick
                    )
                }
            }
        )
    }
}

@Composable
private fun chipStrokeSelected(): BorderStroke {
    // Border of the selected chip: 1.dp in grey100.
    return BorderStroke(
        width = 1.dp,
        color = colorResource(id = R.color.grey100)
    )
}

@Composable
private fun chipStrokeDeselected(): BorderStroke {
    // Border of the neutral and deselected chips: 1.dp in the lighter grey20.
    return BorderStroke(
        width = 1.dp,
        color = colorResource(id = R.color.grey20)
    )
}

@Composable
fun StyledChipSelected(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = chipShape,
    leftIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    paddingValues: PaddingValues = styledChipPadding,
    text: String,
    onClick: () -> Unit
) {
    Box(modifier) {
        // Background, border, clip, ripple and padding are applied in that order. The grey10 fill
        // and the ripple follow the shape, and paddingValues space the content inside the border.
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.grey10), shape = shape)
                .border(
                    border = chipStrokeSelected(),
                    shape = shape
                )
                .clip(shape)
                .clickableWithoutTheme {
                    onClick()
                }
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                leftIcon?.invoke()
                // An empty text is left out entirely, so an icon-only chip has no empty Text and
                // no extra gap. spacedBy puts 4.dp only between the children present, giving two
                // gaps when icon, text and trailing icon are all shown.
                if (text.isNotEmpty())
                    Text(
                        text = text,
                        style = styleMediumRegular()
                    )
                trailingIcon?.invoke()
            }
        }
    }
}

// Used here, declared elsewhere in this file: Modifier.clickableWithoutTheme and chipStrokeDeselected().

@Composable
fun StyledChipNeutral(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = chipShape,
    paddingValues: PaddingValues = styledChipPadding,
    trailingIcon: (@Composable () -> Unit)? = null,
    leftIcon: (@Composable () -> Unit)? = null,
    text: String,
    onClick: () -> Unit,
) {
    // Same structure as the deselected chip, with a white fill and grey20 border, but its text
    // keeps the style's own colour instead of grey60. Note that trailingIcon is declared before
    // leftIcon here.
    Box(modifier) {
        Row(
            modifier = Modifier
                .background(color = Color.White, shape = shape)
                .border(chipStrokeDeselected(), shape)
                .clip(shape)
                .clickableWithoutTheme(onClick = { onClick() })
                .padding(paddingValues),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leftIcon?.invoke()

            if (text.isNotEmpty())
                Text(text = text, style = styleMediumRegular())

            trailingIcon?.invoke()
        }
    }
}

@Composable
fun StyledChipDeselected(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = chipShape,
    trailingIcon: (@Composable () -> Unit)? = null,
    leftIcon: (@Composable () -> Unit)? = null,
    paddingValues: PaddingValues = styledChipPadding,
    text: String,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .background(color = Color.White, shape)
                .border(chipStrokeDeselected(), shape)
                .clip(shape)
                .clickableWithoutTheme { onClick() }
                .padding(paddingValues),
            horizontalArrangement = Arrangement.spacedBy(
                4.dp,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leftIcon?.invoke()
            // The text is drawn in grey60, dimmer than in the selected and neutral chips. It is
            // left out when empty, as in the other chips.
            if (text.isNotEmpty()) {
                Text(
                    text,
                    style = styleMediumRegular(),
                    color = colorResource(R.color.grey60)
                )
            }
            trailingIcon?.invoke()
        }
    }
}

@Composable
fun StyledChipWithSelection(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    shape: RoundedCornerShape = chipShape,
    leftIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    text: String,
    paddingValues: PaddingValues = styledChipPadding,
    onClick: () -> Unit
) {
    // StyledChipSelected is called with positional arguments that rely on its parameter order.
    // leftIcon and trailingIcon have the same type, so reordering them there would still compile
    // but swap the icons.
    if (isSelected) {
        StyledChipSelected(
            modifier,
            shape,
            leftIcon,
            trailingIcon,
            paddingValues,
            text,
            onClick
        )
    } else {
        // Named arguments are used here, so StyledChipDeselected's different parameter order does
        // not matter.
        StyledChipDeselected(
            modifier = modifier,
            shape = shape,
            leftIcon = leftIcon,
            trailingIcon = trailingIcon,
            text = text,
            paddingValues = paddingValues,
            onClick = onClick
        )
    }
}

@Preview
@Composable
private fun StyledChipsPreview() {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(5.dp)
    ) {
        // Shows a selected chip with and without a trailing close icon, then a deselected chip
        // 5.dp below.
        StyledChipSelected(text = "One", onClick = {})
        StyledChipSelected(
            text = "One",
            trailingIcon = {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = null
                )
            },
            onClick = {}
        )
        Spacer(Modifier.height(5.dp))
        StyledChipDeselected(text = "Two", onClick = {})
    }
}

// White card with a shadow, clipped to the default shape and padded inside.
@Composable
fun BaseCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The shadow follows defaultShape, and the white background and clip use the same shape, so
    // the shadow, fill and content all share the 8.dp corners. defaultPadding is applied inside
    // the clip, around the top-start aligned content.
    Box(
        modifier = modifier
            .shadow(3.dp, defaultShape)
            .background(colorResource(id = R.color.white), defaultShape)
            .clip(defaultShape)
            .padding(defaultPadding),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
