package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.accentColor10OrDefault
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.baseFontFamily
import com.elviren.baseui.views.compose.chipShape
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.nonScaledSp
import com.elviren.baseui.views.compose.styleExtraSmallMedium
import com.elviren.baseui.views.compose.styleSmallMedium

/**
 * The default chip has no inner padding, so callers pass paddingValues when the content needs room
 * around it.
 */
private val padding = 0.dp
private val styledChipPadding = PaddingValues(horizontal = padding, vertical = padding)

@Composable
fun SearchChip(
    modifier: Modifier = Modifier,
    shape: Shape = chipShape,
    isSelected: Boolean,
    leftIcon: (@Composable () -> Unit)? = null,
    paddingValues: PaddingValues = styledChipPadding,
    text: String,
    onClick: () -> Unit
) {
    Box(modifier = modifier) {
        // clip = false keeps the shadow from clipping the chip. The shadow is drawn outside the
        // shape, and the clip further down the chain does not cut it off.
        val shadowModifier = Modifier
            .shadow(
                elevation = 6.dp,
                shape = shape,
                clip = false
            )

        // A selected chip gets the light accent fill plus a 1 dp accent border. An unselected chip
        // is plain white with no border, so its edge comes only from the shadow.
        val chipBackground = if (isSelected) {
            shadowModifier
                .background(
                    color = accentColor10OrDefault(), shape = shape
                )
                .border(
                    width = 1.dp, color = accentColorOrDefault(), shape = shape
                )
        } else {
            shadowModifier.background(
                color = colorResource(R.color.white), shape = shape
            )
        }

        // Clipping comes after the shadow and background but before clickable and padding. This
        // bounds the click area and the padded content to the shape without hiding the shadow. The
        // padding also sits inside the clickable area.
        val boxContent = chipBackground
            .clip(shape)
            .clickableWithoutTheme { onClick() }
            .padding(paddingValues)

        // Content is centred when a caller's modifier makes the chip wider or taller than the icon
        // and text.
        Box(modifier = boxContent, contentAlignment = Alignment.Center) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no icon, spacedBy adds no 4 dp gap before the text.
                if (leftIcon != null) {
                    leftIcon()
                }
                // Empty text is not emitted, so an icon-only chip has no trailing gap.
                if (text.isNotEmpty()) {
                    Text(
                        text = text,
                        style = styleSmallMedium(),
                    )
                }
            }
        }
    }
}

@Composable
fun DeleteRecentSearchEntryButton(
    modifier: Modifier = Modifier,

    onClick: () -> Unit,
) {

}

@Composable
fun TwoLineRow(
    modifier: Modifier = Modifier,
    firstLine: (@Composable () -> Unit)? = null,
    secondLine: (@Composable () -> Unit)? = null,
) {
    val spaceBy = 2.dp
    // Both rows are always emitted, even when a line is null, so the 2 dp gap stays. Bottom
    // arrangement pushes the rows down when the column is taller than its content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spaceBy, Alignment.Bottom)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            firstLine?.invoke()
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            secondLine?.invoke()
        }
    }
}

@Composable
fun FormattedRatingBadge(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    text: (AnnotatedString.Builder.() -> Unit)? = null
) {
    val paddingHorizontal = 5.dp
    val paddingVertical = 3.dp
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
            .clip(shape)
            .background(colorResource(R.color.cyan_70))
            .padding(horizontal = paddingHorizontal, vertical = paddingVertical)
    ) {
        Text(
            text = buildAnnotatedString(builderAction = text ?: {  }),
            style = styleExtraSmallMedium(textColor = colorResource(R.color.cyan_90))
        )
    }
}

@Preview
@Composable
fun FormattedRatingBadgePreview() {
    FormattedRatingBadge(text = {
        withStyle(
            style = SpanStyle(
                fontFamily = baseFontFamily(),
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 11.sp.nonScaledSp
            )
        ) {
            append("6/10 Bewertungen")
        }
    })
}

@Preview
@Composable
fun TwoLineRowPreview() {
    TwoLineRow(
        firstLine = { Text(text = "números basados en sabores") },
        secondLine = { Text(text = "2º") }
    )
}

@Preview
@Composable
fun SearchChipPreview() {
    SearchChip(isSelected = true, text = "20cm") {}
}

@Preview
@Composable
fun SearchChipSelectedPreview() {
    SearchChip(isSelected = false, text = "Peri-peri", leftIcon = {
        Image(
            painter = painterResource(R.drawable.icon_chili),
            contentDescription = "",
            modifier = Modifier.size(12.dp)
        )
    }) {}
}
