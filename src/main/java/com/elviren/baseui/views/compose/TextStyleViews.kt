/*
 * Builds the Compose text styles and text field colours shared by the UI, each as a composable
 * function that returns a new TextStyle or TextFieldColors on every call. Every style takes a
 * colour, an alignment and a weight. The default colour is read from a colour resource, so each
 * function must be called from composable code. Properties a style leaves out, such as lineHeight
 * or letterSpacing in several of them, stay unspecified and take their value from whatever style
 * the result is merged with.
 */
package com.elviren.baseui.views.compose

import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.elviren.base_ui.R

/**
 * This is the only style here at 60sp, and it sets no lineHeight, so line spacing comes from the
 * font's own metrics unless a merged style sets one.
 */
@Composable
fun styleHeadlineCount(
    color: Color = colorResource(R.color.grey100),
    textAlign: TextAlign = TextAlign.Start,
    weight: FontWeight = FontWeight.Medium
) = TextStyle(color = color,
        fontSize = 60.sp,
        fontWeight = weight,
        textAlign = textAlign)

/**
 * Headline2, 3 and 4 all fix lineHeight at 32.4sp whatever their size: that is 1.62 times the font
 * size at 20sp, 1.8 at 18sp and about 2.3 at 14sp, so the smaller headlines get proportionally
 * more space.
 */
@Composable
fun styleHeadline2(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Medium
) = TextStyle(color = color,
        fontSize = 20.sp,
        lineHeight = 32.4.sp,
        fontWeight = weight,
        textAlign = textAlign,
        letterSpacing = 0.sp)

@Composable
fun styleHeadline3(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Medium
) = TextStyle(color = color,
        fontSize = 18.sp,
        lineHeight = 32.4.sp,
        fontWeight = weight,
        textAlign = textAlign,
        letterSpacing = 0.sp)

@Composable
fun styleHeadline4(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Medium
) = TextStyle(color = color,
        fontSize = 14.sp,
        lineHeight = 32.4.sp,
        fontWeight = weight,
        textAlign = textAlign,
        letterSpacing = 0.sp)

/**
 * Same size and line height as styleBigRegular (16sp over 25.9sp, about 1.62); only the default
 * weight differs, along with letterSpacing, which is 0 here and 0.01sp there.
 */
@Composable
fun styleBigMedium(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Medium
) = TextStyle(color = color,
        fontSize = 16.sp,
        fontWeight = weight,
        lineHeight = 25.9.sp,
        textAlign = textAlign,
        letterSpacing = 0.sp)

@Composable
fun styleBigRegular(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Normal
) = TextStyle(color = color,
        fontSize = 16.sp,
        lineHeight = 25.9.sp,
        fontWeight = weight,
        textAlign = textAlign,
        letterSpacing = 0.01.sp)

/**
 * FontWeight(400) is the same weight as FontWeight.Normal, and styleMediumMedium's 500 matches
 * Medium. These two styles differ only in that default, so passing weight turns one into the other
 * exactly.
 */
@Composable
fun styleMediumRegular(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight(400)
) = TextStyle(color = color,
        fontSize = 14.sp,
        lineHeight = 22.7.sp,
        fontWeight = weight,
        textAlign = textAlign,
        letterSpacing = 0.04.sp)

@Composable
fun styleMediumMedium(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight(500)
) = TextStyle(color = color,
        fontSize = 14.sp,
        lineHeight = 22.7.sp,
        fontWeight = weight,
        textAlign = textAlign,
        letterSpacing = 0.04.sp)

/**
 * Unlike the Medium pair, the Small pair also differ in letterSpacing (0.05sp here, 0.04sp in
 * styleSmallMedium), so styleSmallRegular(weight = FontWeight(500)) is not identical to
 * styleSmallMedium().
 */
@Composable
fun styleSmallRegular(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Normal
) = TextStyle(color = color,
        fontSize = 13.sp,
        lineHeight = 19.4.sp,
        fontWeight = weight,
        textAlign = textAlign,
        letterSpacing = 0.05.sp)

@Composable
fun styleSmallMedium(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight(500)
) = TextStyle(color = color,
        fontSize = 13.sp,
        lineHeight = 19.4.sp,
        fontWeight = weight,
        textAlign = textAlign,
        letterSpacing = 0.04.sp)


/**
 * Starts from Material's outlined text field defaults and overrides only the listed slots, so
 * background, text, placeholder and disabled colours keep those defaults. The label stays grey60
 * whether or not the field is focused, so focus shows only through the border taking
 * accentColorOrDefault(). In error state the border, cursor, label and both icons all switch to
 * colorError.
 */
@Composable
fun textFieldColors(): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        focusedBorderColor = accentColorOrDefault(),
        unfocusedBorderColor = colorResource(R.color.grey20),
        unfocusedLabelColor = colorResource(R.color.grey60),
        cursorColor = colorResource(R.color.grey100),
        focusedLabelColor = colorResource(R.color.grey60),
        errorBorderColor = colorResource(R.color.colorError),
        errorCursorColor = colorResource(R.color.colorError),
        errorLeadingIconColor = colorResource(R.color.colorError),
        errorLabelColor = colorResource(R.color.colorError),
        errorTrailingIconColor = colorResource(R.color.colorError))

/*
 * The styles below follow the same pattern: a colour (grey100 unless given), an alignment and a
 * weight; sizes and line heights step down from Body1 (16sp) to Overline (10sp).
 */
@Composable
fun styleBody1(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Normal
) = TextStyle(color = color, fontSize = 16.sp, lineHeight = 24.sp, fontWeight = weight, textAlign = textAlign)

/**
 * Same size and line height as styleMediumMedium, but no letterSpacing is set here, so it stays
 * unspecified rather than 0.04sp.
 */
@Composable
fun styleBodyMedium(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Medium
) = TextStyle(color = color, fontSize = 14.sp, lineHeight = 22.7.sp, fontWeight = weight, textAlign = textAlign)

@Composable
fun styleTabBody1(
        color: Color = colorResource(R.color.grey60),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Normal
) = TextStyle(color = color, fontSize = 14.sp, lineHeight = 20.sp, fontWeight = weight, textAlign = textAlign)

@Composable
fun styleParagraph2(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Normal
) = TextStyle(color = color, fontSize = 14.sp, lineHeight = 22.7.sp, fontWeight = weight, textAlign = textAlign)

/**
 * The only 14sp style here with no lineHeight, so line spacing falls back to the font or a merged
 * style; otherwise it matches styleParagraph2.
 */
@Composable
fun styleRegular(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Normal
) = TextStyle(color = color, fontSize = 14.sp, fontWeight = weight, textAlign = textAlign)

@Composable
fun styleSmall(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Normal
) = TextStyle(color = color, fontSize = 12.sp, lineHeight = 18.sp, fontWeight = weight, textAlign = textAlign)

/**
 * Shares its metrics with styleSmall and styleTopMediumSmall12GreyS (12sp over 18sp, a 1.5 ratio);
 * the three differ only in default weight and colour.
 */
@Composable
fun styleSmallBold(
        color: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Bold
) = TextStyle(color = color, fontSize = 12.sp, lineHeight = 18.sp, fontWeight = weight, textAlign = textAlign)

@Composable
fun styleTopMediumSmall12GreyS(
        color: Color = colorResource(R.color.grey60),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Medium
) = TextStyle(color = color, fontSize = 12.sp, lineHeight = 18.sp, fontWeight = weight, textAlign = textAlign)

/**
 * The colour parameter is named textColor here, unlike every other style in this file, so a caller
 * passing color = ... by name fails to compile.
 */
@Composable
fun styleExtraSmallMedium(
        textColor: Color = colorResource(R.color.grey100),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Medium
) = TextStyle(color = textColor, fontSize = 10.sp, lineHeight = 14.sp, fontWeight = weight, textAlign = textAlign)

/**
 * A letterSpacing of 1.5sp is far wider than the 0 to 0.05sp used elsewhere; at 10sp that is 0.15
 * of the font size.
 */
@Composable
fun styleOverline(
        color: Color = colorResource(R.color.grey60),
        textAlign: TextAlign = TextAlign.Start,
        weight: FontWeight = FontWeight.Medium
) = TextStyle(color = color, fontSize = 10.sp, lineHeight = 16.sp, fontWeight = weight, textAlign = textAlign, letterSpacing = 1.5.sp)

/**
 * A caption line: small grey text.
 */
@Composable
fun TextCaption1(text: String) = Text(text = text, style = styleSmall(colorResource(R.color.grey60)))
