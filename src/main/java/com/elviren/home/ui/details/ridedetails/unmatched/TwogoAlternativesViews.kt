/*
 * Renders one alternative ride as a row: a circular role badge, a heading that names the role, one
 * line of text for each change, and a trailing chevron. TwogoAlternative builds the row and passes
 * only whether the role is Role.Driver to TwogoAlternativesIcon, which draws the badge. Each
 * TwogoAlternativeChange goes through an exhaustive when to pick a formatted string resource, and
 * the two time-difference kinds are first turned into text by timeDifference. At runtime the badge
 * colours come from theme attributes, and in previews they come from static colour resources. Two
 * previews render the badge and a full row.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.alternatives.AlternativeTimeDifference
import com.elviren.basedomain.usecase.alternatives.HoursMinutes
import com.elviren.basedomain.usecase.alternatives.TwogoAlternativeChange
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.baseui.views.compose.styleSmallRegular
import com.elviren.baseui.views.compose.timeDifference
import com.elviren.util.ui.getAppColorRes

@Composable
fun TwogoAlternative(
    modifier: Modifier = Modifier,
    role: Role,
    changes: List<TwogoAlternativeChange>,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Box holds the badge at its top-start corner, so a tall change list does not stretch
        // or move it, while the row centres the Box vertically.
        Box(contentAlignment = Alignment.TopStart) { TwogoAlternativesIcon(isDriver = role is Role.Driver) }
        Spacer(modifier = Modifier.width(12.dp))

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The role name is resolved as its own string and placed into the
            // alternative_as_placeholder string, so the heading text comes entirely from
            // resources.
            Text(
                text = stringResource(
                    id = R.string.alternative_as_placeholder,
                    stringResource(id = if (role == Role.Driver) R.string.driver else R.string.passenger)
                ),
                style = styleMediumRegular()
            )

            // Changes are shown in list order, one Text each, and duplicates are not merged. An
            // empty list leaves only the heading. The when has no else branch, so adding a new
            // TwogoAlternativeChange subtype makes this fail to compile until it is handled.
            changes.forEach { change ->
                val text = when (change) {
                    is TwogoAlternativeChange.DepartureLocation -> stringResource(
                        R.string.alternative_departure_from_placeholder,
                        change.location
                    )

                    is TwogoAlternativeChange.DepartureTimeDifference -> stringResource(
                        R.string.departure_placeholder,
                        timeDifference(change.difference)
                    )

                    is TwogoAlternativeChange.DestinationLocation -> stringResource(
                        R.string.alternative_arrival_at_placeholder,
                        change.location
                    )

                    is TwogoAlternativeChange.DestinationTimeDifference -> stringResource(
                        R.string.arrival_placeholder,
                        timeDifference(change.difference)
                    )

                    is TwogoAlternativeChange.MaxDetourMinutesChange -> stringResource(
                        R.string.maximum_detour_placeholder,
                        change.minutes
                    )
                }
                Text(text = text, style = styleSmallRegular())
            }
        }

        // A weighted spacer takes up all leftover width and pushes the chevron to the row's end
        // edge. This relies on the RowScope that Row provides.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.icon_chevron_right),
            contentDescription = stringResource(R.string.navigation)
        )
    }
}

@Composable
fun TwogoAlternativesIcon(
    modifier: Modifier = Modifier,
    isDriver: Boolean,
) {
    val vectorId = if (isDriver) R.drawable.icon_driver else R.drawable.icon_passenger
    // getAppColorRes turns a theme attribute into a colour resource id, and it needs the Context
    // for that lookup.
    val context = LocalContext.current
    // In inspection mode the static color resources are used instead of theme attributes
    val backgroundColor =
        colorResource(
            id = if (LocalInspectionMode.current) R.color.colorAccent10 else getAppColorRes(
                context,
                R.attr.colorAccent10
            )
        )
    // The tint follows the same inspection-mode choice as the background, using the full accent
    // colour instead of the accent10 variant.
    val tintColor =
        colorResource(id = if (LocalInspectionMode.current) R.color.colorAccent else getAppColorRes(context, R.attr.colorAccent))
    // The order of modifiers matters here. The circle fill is drawn first, then the 1dp white ring
    // on top of it, and the 10dp padding then places the glyph inside the circle. Applying the
    // padding first would shrink the circle to fit the glyph.
    Icon(
        painter = painterResource(id = vectorId),
        contentDescription = stringResource(R.string.alternatives),
        modifier = modifier
            .background(backgroundColor, CircleShape)
            .border(width = 1.dp, color = Color.White, shape = CircleShape)
            .padding(10.dp),
        tint = tintColor
    )
}

@Preview(showBackground = true)
@Composable
private fun TwogoAlternativesIconPreview() {
    TwogoAlternativesIcon(isDriver = false)
}

@Preview(showBackground = true)
@Composable
private fun TwogoAlternativePreview() {
    // This covers four of the five change kinds, all except DestinationLocation. Its two
    // DepartureLocation entries show that duplicates produce two separate lines.
    TwogoAlternative(
        role = Role.Driver,
        changes = listOf(
            TwogoAlternativeChange.DepartureTimeDifference(
                AlternativeTimeDifference.Later(
                    HoursMinutes(
                        1,
                        6
                    )
                )
            ),
            TwogoAlternativeChange.DestinationTimeDifference(
                AlternativeTimeDifference.Earlier(
                    HoursMinutes(
                        0,
                        6
                    )
                )
            ),
            TwogoAlternativeChange.MaxDetourMinutesChange(20),
            TwogoAlternativeChange.DepartureLocation("Coolstreet 26"),
            TwogoAlternativeChange.DepartureLocation("Notsocoolstreet 1337")
        )
    )
}
