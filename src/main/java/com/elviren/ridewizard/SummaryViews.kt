/*
 * Composable building blocks for a ride wizard's summary and success screens. LegPartView stacks
 * label/value rows through SummaryRow for stopovers, times and recurrence. SummaryView wraps such
 * rows in a bordered, collapsible card, and SummaryRoleView is a simpler clickable card. Neither
 * card holds its own expansion state: callers pass expanded in and react to the click callbacks.
 * SuccessScreen closes the flow with an animation, an optional share sheet and a done button, and
 * dates and times everywhere are formatted by a Koin-injected CustomDateTimeFormatters.
 */
package com.elviren.ridewizard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elviren.base_ui.R
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.usecase.ridewizard.RideShareData
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.baseui.views.BottomSheetManager
import com.elviren.baseui.views.compose.ButtonStyleNew
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.GroupedItemCore
import com.elviren.baseui.views.compose.ShareSelectionResult
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.lottieWithAppColors
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.util.CustomDateTimeFormatters
import org.koin.compose.koinInject

/**
 * Chooses which rows to draw from role and type. Departure, arrival and repeat rows always appear,
 * even with a null type. Single rides add a date row, and recurrences add days, start date and end
 * date rows.
 */
@Composable
fun LegPartView(
    stopovers: List<AddressWithLocation>,
    role: Role?,
    type: RideType?,
) {
    // Injected from Koin, so this view only composes where a Koin context is available.
    val formatters = koinInject<CustomDateTimeFormatters>()
    // A null role also passes this check, so stopovers are hidden only for passengers.
    if (role !is Role.Passenger) {
        // Each label is the localized stop text plus, in parentheses, whatever getStopIconLetter
        // returns for the zero-based position.
        stopovers.forEachIndexed { index, addr ->
            SummaryRow(
                left = {
                    Text(
                        stringResource(R.string.inbetween_stop) +
                                " (${getStopIconLetter(index)})",
                        style = styleMediumRegular()
                    )
                }, right = {
                    StreetAddressView(address = addr.address)
                }
            )
            // Follows every stopover, the last included, so the block stays apart from the rows
            // below.
            Spacer(Modifier.height(midPadding))
        }
    }
    // Only single rides get a plain date row; recurrences show their date as the start date
    // further down.
    if (type is RideType.Single) {
        SummaryRow(
            left = {
                dateLabel()
            }, right = {
                Text(
                    formatters.formatShortDate(type.departure.toLocalDate()),
                    style = styleMediumRegular()
                )
            }
        )
        Spacer(Modifier.height(midPadding))
    }
    // Captured as nullable: with a null type the row still shows its label, but the right slot
    // stays empty.
    val depTime = type?.departure
    SummaryRow(
        left = {
            departureLabel()
        }, right = {
            depTime?.let {
                Text(
                    formatters.formatShortTime(depTime.toLocalTime()),
                    style = styleMediumRegular()
                )
            }
        }
    )
    Spacer(Modifier.height(midPadding))
    val arTime = type?.arrival
    SummaryRow(
        left = {
            arrivalLabel()
        }, right = {
            arTime?.let {
                Text(
                    formatters.formatShortTime(arTime.toLocalTime()),
                    style = styleMediumRegular()
                )
            }
        }
    )
    // Unlike the sections above, the repeat row has no trailing spacer, so the recurrence block
    // opens with its own.
    Spacer(Modifier.height(midPadding))
    // Always drawn; a null type or a single ride reads as the localized no.
    SummaryRow(
        left = {
            repeatLabel()
        }, right = {
            Text(
                yesNo { type is RideType.Recurrence },
                style = styleMediumRegular(),
            )
        }
    )
    if (type is RideType.Recurrence) {
        Spacer(Modifier.height(midPadding))
        // Days are sorted with WeekdayIndexComparator and joined with the default ", " separator.
        // Each day is turned into text by WeekdayShortNameFormatter, which is used as the
        // transform function.
        SummaryRow(
            left = {
                daysLabel()
            }, right = {
                Text(type.days.sortedWith(WeekdayIndexComparator()).joinToString(transform = WeekdayShortNameFormatter(formatters)), style = styleMediumRegular())
            }
        )
        Spacer(Modifier.height(midPadding))
        // The start date is the recurrence's departure date.
        SummaryRow(
            left = {
                startDateLabel()
            }, right = {
                Text(
                    formatters.formatShortDate(type.departure.toLocalDate()),
                    style = styleMediumRegular()
                )
            }
        )
        Spacer(Modifier.height(midPadding))
        // An open-ended series with a null seriesEnd shows the no_end string instead of a date.
        SummaryRow(
            left = {
                endDateLabel()
            }, right = {
                Text(type.seriesEnd?.let { formatters.formatShortDate(it.toLocalDate()) } ?: stringResource(R.string.no_end), style = styleMediumRegular())
            }
        )
    }
}
/**
 * Right-aligned two-line address: street with house number, then post code and city. The house
 * number is appended after a space only when it is non-empty, so a missing number leaves no
 * trailing space.
 */
@Composable
fun StreetAddressView(
    modifier: Modifier = Modifier,
    address: StreetAddress,
) {
    Column(modifier, horizontalAlignment = Alignment.End) {
        Text(
            address.street + if(address.houseNumber != "") " " + address.houseNumber else "", style = styleMediumRegular()
        )
        Text(
            address.postCode + " " + address.city, style = styleMediumRegular()
        )
    }
}

/**
 * Evaluates the lambda once, during composition, and maps the result to the localized yes or no
 * string.
 */
@Composable
fun yesNo(toEval: () -> Boolean): String {
    return if (toEval()) stringResource(R.string.yes) else stringResource(R.string.no)
}

/**
 * Stateless collapsible card. Its title row reports clicks through onTitleClick, and the expanded
 * flag decides the chevron angle and the body's visibility.
 */
@Composable
fun SummaryView(
    modifier: Modifier = Modifier,
    title: String,
    expanded: Boolean = false,
    onTitleClick: () -> Unit,
    onContentClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The clip uses the same shape as the border, so children cannot draw past the rounded
    // outline.
    Column(
        modifier.border(1.dp, colorResource(R.color.grey10), shape = defaultShape)
            .clip(defaultShape)
    ) {
        // The component never flips expanded itself; it stays collapsed until the caller changes
        // the flag after this callback.
        Row(modifier = Modifier.clickableWithoutTheme { onTitleClick() }) {
            GroupedItemCore(left = {
                Text(title, style = styleBigMedium())
            }, right = {
                Image(
                    painter = painterResource(R.drawable.icon_chevron_down_small),
                    contentDescription = stringResource(R.string.expanded),
                    modifier = Modifier.rotate(
                        if (expanded) {
                            // A half turn flips the downward chevron to point up while the card is
                            // open.
                            180f
                        } else {
                            0f
                        }
                    )
                )
            })
        }
        // The body slides open and shut vertically, and its content leaves composition once the
        // exit animation ends.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // The edit hint and the caller's content form one click target. Padding comes after
            // clickable, so the padded margin also responds.
            Column(modifier = Modifier
                .clickableWithoutTheme { onContentClick() }
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_edit),
                            contentDescription = stringResource(R.string.continue_editing),
                            colorFilter = ColorFilter.tint(colorResource(R.color.grey60))
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(
                            text = stringResource(R.string.wizard_summary_edit_tip_lbl),
                            style = styleMediumRegular(),
                            color = colorResource(R.color.grey60),
                            fontStyle = FontStyle.Italic,
                        )
                    }
                // Keeps the italic edit hint apart from the caller's content.
                Spacer(Modifier.height(12.dp))
                content()
            }
        }
    }
}

/**
 * Two-slot row with a weighted spacer between the slots. The spacer takes all the leftover width,
 * pushing the right slot to the end edge whatever its size.
 */
@Composable
fun SummaryRow(
    modifier: Modifier = Modifier,
    left: @Composable () -> Unit,
    right: @Composable () -> Unit,
) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceBetween) {
        left()
        Spacer(Modifier.weight(1f))
        right()
    }
}

/**
 * Non-collapsing card where the whole surface calls onClick. The title carries an edit icon, and
 * the subtitle sits at the far side.
 */
@Composable
fun SummaryRoleView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
) {
    Column(
        modifier.border(1.dp, colorResource(R.color.grey10), shape = defaultShape)
            .clip(defaultShape)
            .clickableWithoutTheme { onClick() }
    ) {
        Row {
            GroupedItemCore(
                left = {
                    Row {
                        Text(title, style = styleBigMedium())
                        Spacer(Modifier.width(4.dp))
                        Image(
                            painter = painterResource(id = R.drawable.icon_edit),
                            contentDescription = stringResource(R.string.continue_editing),
                            colorFilter = ColorFilter.tint(colorResource(R.color.grey60))
                        )
                    }
                },
                right = {
                    Text(
                        text = subtitle,
                        style = styleMediumRegular(),
                    )
                },

            )
        }
    }
}

/**
 * Preview of a collapsed card with empty content, relying on the default expanded value of false.
 */
@Composable
@Preview
private fun SummaryView() {
    SummaryView(title = "Summary", onTitleClick = {}, onContentClick = {}) {}
}

/**
 * Closing screen of the wizard. It shows an animation and messages, an optional share button, and
 * a done button that simply calls onReady.
 */
@Composable
fun SuccessScreen(modifier: Modifier = Modifier, shareData: RideShareData, onShare: (ShareSelectionResult) -> Unit, onReady: () ->Unit) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        // The weighted inner column fills the height the buttons leave free, which keeps the
        // buttons at the bottom.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            // The composition loads asynchronously and is null until ready, so the animation draws
            // nothing on the first frames.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.success)
            )
            // Dynamic properties passed to the animation to recolor it, as lottieWithAppColors
            // returns them.
            val dynProps = lottieWithAppColors()
            LottieAnimation(composition,  modifier =  Modifier, dynamicProperties = dynProps)
            Text(text = stringResource(R.string.succesful_ride_created), textAlign = TextAlign.Center, style = styleBigMedium())
            Spacer(Modifier.height(12.dp))
            Text(text = stringResource(R.string.succesful_ride_lbl_details), textAlign = TextAlign.Center, style = styleMediumRegular(), color = colorResource(R.color.grey80))
            Spacer(Modifier.height(100.dp))
        }
        // The share button and its spacer appear only when shareData is not equal to
        // RideShareData.NoShareData.
        if(shareData != RideShareData.NoShareData) {
            // Manager and context are read during composition because the click lambda below is
            // not composable and cannot read them itself.
            val manager = koinInject<BottomSheetManager>()
            val context = LocalContext.current
            ComposeButton(
                modifier = Modifier.fillMaxWidth(),
                buttonStyle = ButtonStyleNew.Outlined,
                buttonText = stringResource(R.string.share_ride)) {
                // SuccessShareSheet(shareData, onShare) returns a function, which is invoked with
                // the sheet's lambda argument to build the sheet content.
                manager.createBottomSheetComposeView(context) {
                    SuccessShareSheet(shareData, onShare)(it)
                }.show()
            }
            Spacer(Modifier.height(16.dp))
        }
        ComposeButton(modifier = Modifier.fillMaxWidth(), buttonText = stringResource(R.string.done)) {
            onReady()
        }
    }
}

/**
 * Takes only the Visible state, so callers decide elsewhere whether to show the label at all. The
 * date and start time come from dates.first and the end time from dates.second, giving text shaped
 * "<date>, <start> - <end>". The date part of dates.second is never shown.
 */
@Composable
fun DuplicateLabel(state: DuplicateRideWarningLabelState.Visible) {
    Column(horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(R.string.wizard_duplicate_label_title), style = styleBigRegular(), color = colorResource(R.color.white))
        val formatters = koinInject<CustomDateTimeFormatters>()
        val dat = formatters.formatDayNameShortAndMediumDate(state.dates.first.toLocalDate())
        val start = formatters.formatShortTime(state.dates.first.toLocalTime())
        val end = formatters.formatShortTime(state.dates.second.toLocalTime())
        Text(text = "$dat, $start - $end", style = styleBigMedium(), color = colorResource(R.color.white))
    }
}
