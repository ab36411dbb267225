/*
 * Supplies Compose helpers for the UI layer: theme colours, localized text for durations, time
 * differences, roles and stop times, a Lottie colour override, placeholder substitution into
 * styled text, and draw-behind modifiers for shadows and dashed borders. Most colour getters read
 * LocalInspectionMode, so previews get fixed colour resources while the running app resolves theme
 * attributes through getAppColor. The composable functions read composition locals (context,
 * density, inspection mode), so they must be called during composition. The only shared state is
 * the default shadow colour used by customShadow.
 */
package com.elviren.baseui.views.compose

import android.graphics.BlurMaskFilter
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.alternatives.AlternativeTimeDifference
import com.elviren.util.CustomDateTimeFormatters
import com.elviren.util.ui.getAppColor
import com.elviren.util.ui.getAppColorRes
import com.elviren.util.ui.toComposeColor
import org.koin.compose.koinInject
import java.time.LocalDateTime

/**
 * Default colour for customShadow when the caller passes none.
 */
private val shadowColor = Color(0x26000000)

@Composable
fun lottieWithAppColors(): LottieDynamicProperties {
    val context = LocalContext.current

    // The "**" wildcard matches the layer at any depth, so every "Gradient1" property in the
    // animation is recoloured. Each of the two colours goes from theme attribute to colour
    // resource id to ARGB int through ContextCompat.getColor.
    return rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.GRADIENT_COLOR,
            keyPath = arrayOf(
                "**",
                "Gradient1"
            ),
        ) {
            arrayOf(
                ContextCompat.getColor(context, context.getAppColorRes(R.attr.colorIntroGraphicStart)),
                ContextCompat.getColor(context, context.getAppColorRes(R.attr.colorIntroGraphicEnd))
            )
        },
    )
}

/**
 * Builds text such as "1 <hours_abrv>, 30 <minutes_abrv>". If one part is zero it is left out
 * along with the comma, so (2, 0) gives only the hours part and (0, 0) gives an empty string.
 * Negative values are not zero, so they are printed as they are.
 */
@Composable
fun duration(hours: Int, minutes: Int): String {
    val builder = StringBuilder()
    if (hours != 0) {
        builder.append("${hours.toString()} ${stringResource(id = R.string.hours_abrv)}")
        if (minutes != 0) {
            builder.append(", ")
        }
    }
    if (minutes != 0) {
        builder.append("${minutes.toString()} ${stringResource(id = R.string.minutes_abrv)}")
    }
    return builder.toString()
}

@Composable
@ReadOnlyComposable
fun gradientAccentStart(): Color {
    // Previews have no app theme, so they use the colour resource of the same name; at runtime the
    // theme attribute is resolved instead.
    return if (LocalInspectionMode.current)
        colorResource(id = R.color.gradientAccentStart)
    else
        getAppColor(LocalContext.current, R.attr.gradientAccentStart).toComposeColor()
}

@Composable
@ReadOnlyComposable
fun gradientAccentEnd(): Color {
    return if (LocalInspectionMode.current)
        colorResource(id = R.color.gradientAccentEnd)
    else
        getAppColor(LocalContext.current, R.attr.gradientAccentEnd).toComposeColor()
}

/**
 * Caution: This function may return a default accent color.
 * This is needed for Compose previews
 */
@Composable
@ReadOnlyComposable
fun accentColorOrDefault(): Color {
    return if (LocalInspectionMode.current)
        colorResource(id = R.color.colorAccent)
    else
        getAppColor(LocalContext.current, R.attr.colorAccent).toComposeColor()
}

/**
 * Caution: This function may return a secondary color.
 * This is needed for Compose previews
 */
@Composable
@ReadOnlyComposable
fun secondaryColorOrDefault(): Color {
    // Both branches use the gradientAccentEnd colour, so the result matches gradientAccentEnd().
    return if (LocalInspectionMode.current)
        colorResource(id = R.color.gradientAccentEnd)
    else
        getAppColor(LocalContext.current, R.attr.gradientAccentEnd).toComposeColor()
}

/**
 * Caution: This function may return a default accent color.
 * This is needed for Compose previews
 */
@Composable
fun accentColor10OrDefault(): Color {
    return if (LocalInspectionMode.current)
        colorResource(id = R.color.colorAccent10)
    else
        getAppColor(LocalContext.current, R.attr.colorAccent10).toComposeColor()
}

/**
 * Caution: This function may return a default accent color.
 * This is needed for Compose previews
 */
@Composable
fun accentColor20OrDefault(): Color {
    return if (LocalInspectionMode.current)
        colorResource(id = R.color.colorAccent20)
    else
        getAppColor(LocalContext.current, R.attr.colorAccent20).toComposeColor()
}

/**
 * Caution: This function may return a gradient accent color start.
 * This is needed for Compose previews
 */
@Composable
fun gradientAccentStartOrDefault(): Color {
    return if (LocalInspectionMode.current)
        colorResource(id = R.color.gradientAccentStart)
    else
        getAppColor(LocalContext.current, R.attr.gradientAccentStart).toComposeColor()
}

/**
 * Caution: This function may return a gradient accent color end.
 * This is needed for Compose previews
 */
@Composable
fun gradientAccentEndOrDefault(): Color {
    return if (LocalInspectionMode.current)
        colorResource(id = R.color.gradientAccentEnd)
    else
        getAppColor(LocalContext.current, R.attr.gradientAccentEnd).toComposeColor()
}

@Composable
fun timeDifference(diff: AlternativeTimeDifference): String {
    // The duration text is built once and then placed into the "later" or "earlier" template
    // chosen by the subtype.
    val text = duration(diff.hoursMinutes.hours, diff.hoursMinutes.minutes)
    return when (diff) {
        is AlternativeTimeDifference.Later -> stringResource(id = R.string.time_placeholder_later, text)
        is AlternativeTimeDifference.Earlier -> stringResource(id = R.string.time_placeholder_earlier, text)
    }
}

@Composable
fun Role.roleToComposeStringResource(returnPlural: Boolean = true) = stringResource(
    when (this) {
        // Driver always maps to the singular string, whatever returnPlural is.
        Role.Driver -> R.string.driver
        Role.Passenger ->
            if (returnPlural)
                // Passenger is plural by default; a false returnPlural selects the singular.
                R.string.passengers_plural
            else
                R.string.passenger

        else -> R.string.driver_or_passenger
    }
)

/**
 * Returns the time of day formatted into the "at time" placeholder text.
 */
@Composable
fun LocalDateTime.toFormattedStopAddressTime(): String {
    // The formatter comes from the Koin graph, so Koin must provide CustomDateTimeFormatters or
    // this call fails. Only the time of day is formatted; the date is dropped.
    val dateTimeFormatters = koinInject<CustomDateTimeFormatters>()

    return stringResource(
        R.string.at_placeholder_time,
        dateTimeFormatters
            .formatShortHourMinute(time = this.toLocalTime())
    )
}

/**
 * Returns the raw dp number as a Float, not a Dp. At density 2, 10 px gives 5f.
 */
@Composable
fun pxToDp(px: Int) = with(LocalDensity.current) { px.toDp().value }

fun Modifier.customShadow(
    color: Color = shadowColor,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
    modifier: Modifier = Modifier
) = then(
    modifier.drawBehind {
        // The rectangle grows by spread on all four sides and is then moved by the offsets. For a
        // 100x50 px box at density 2 with spread 4.dp (8 px) and offsetY 2.dp (4 px), the result
        // is left -8, top 4, right 108, bottom 62 (top = -8 + 4 = 4).
        val canvas = drawContext.canvas
        val shadowPaint = Paint()
        val frameworkPaint = shadowPaint.asFrameworkPaint()
        val spreadPixel = spread.toPx()
        val leftPixel = (0f - spreadPixel) + offsetX.toPx()
        val topPixel = (0f - spreadPixel) + offsetY.toPx()
        val rightPixel = (size.width + spreadPixel) + offsetX.toPx()
        val bottomPixel = (size.height + spreadPixel) + offsetY.toPx()

        frameworkPaint.apply {
            // A blur mask filter is attached only for a non-zero radius; otherwise the shadow has
            // hard edges.
            if (blurRadius != 0.dp) {
                maskFilter = (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
            }
            this.color = color.toArgb()
        }

        canvas.drawRoundRect(
            left = leftPixel,
            top = topPixel,
            right = rightPixel,
            bottom = bottomPixel,
            radiusX = borderRadius.toPx(),
            radiusY = borderRadius.toPx(),
            paint = shadowPaint
        )
    }
)

/**
 * The string [id] with its %1$s, %2$s... placeholders replaced by [values]; an AnnotatedString
 * value keeps its styles (e.g. bold), any other value is inserted as text.
 */
@Composable
fun annotatedStringResource(@StringRes id: Int, vararg values: Any): AnnotatedString {
    val template = LocalContext.current.resources.getString(id)
    return buildAnnotatedString {
        var last = 0
        var next = 0
        // The pattern matches %s, %d and positional forms such as %2$s. Each literal stretch
        // before a match is copied as it is.
        Regex("%(\\d+\\$)?[sd]").findAll(template).forEach { match ->
            append(template.substring(last, match.range.first))
            // A positional index is 1-based, so %2$s reads values[1]. Placeholders without a
            // position take the next sequential index, and positional ones do not move that
            // counter. For "%1$s of %s" with ("A", "B"), the result is "A of A".
            val index = match.groupValues[1].dropLast(1).toIntOrNull()?.minus(1) ?: next++
            when (val value = values.getOrNull(index)) {
                is AnnotatedString -> append(value)
                // If there is no value for the index, the placeholder text itself is kept in the
                // output.
                null -> append(match.value)
                else -> append(value.toString())
            }
            // range.last is inclusive, so the next literal stretch starts one character after the
            // match.
            last = match.range.last + 1
        }
        // Copies the text after the last placeholder; if the template has no placeholders, this
        // copies the whole template.
        append(template.substring(last))
    }
}

/**
 * A painter for the drawable that the theme attribute [id] points at.
 */
@Composable
fun getPainter(@AttrRes id: Int): Painter {
    val typedValue = TypedValue()
    // Passing true resolves attribute references through to the final resource, so resourceId
    // holds the drawable id.
    LocalContext.current.theme.resolveAttribute(id, typedValue, true)
    return painterResource(typedValue.resourceId)
}

/**
 * The same size whatever the user's font scale.
 */
val TextUnit.nonScaledSp: TextUnit
    /**
     * Divides out the user's font scale. For example, 14.sp at fontScale 1.25 becomes 11.2.sp,
     * which renders like 14.sp at scale 1.
     */
    @Composable get() = (value / LocalDensity.current.fontScale).sp

/**
 * The app's base font (res/font/base_font_family).
 */
fun baseFontFamily() = FontFamily(Font(R.font.base_font_family))

/**
 * A dashed outline of [shape]: dashes of [dashWidth] with [gapWidth] between them.
 */
fun Modifier.dashedBorder(width: Dp, color: Color, shape: Shape, dashWidth: Dp, gapWidth: Dp) =
    drawBehind {
        // The outline is rebuilt from the current draw size on every draw, so the border follows
        // size and layout-direction changes. The stroke is centred on the shape's edge.
        val outline = shape.createOutline(size, layoutDirection, this)
        val path = Path().apply { addOutline(outline) }
        drawPath(
            path = path,
            color = color,
            style = Stroke(
                width = width.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidth.toPx(), gapWidth.toPx()))
            )
        )
    }
