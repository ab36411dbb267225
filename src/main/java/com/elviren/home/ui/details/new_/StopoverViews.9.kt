package com.elviren.home.ui.details.new_

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.PassengerWithCost
import com.elviren.baseui.views.compose.MultiplePersonAvatarView
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.PersonData
import com.elviren.baseui.views.compose.styleBigMedium

private val bigPadding = 16.dp
private val mediumPadding = 8.dp
private val smallPadding = 4.dp
private val stopoverStartAlignmentElementWidth = 70.dp


/**
 * Drop-off section: a header, then the passengers. One passenger is always shown in full. Several
 * show as a tappable avatar row, or as a full list when the caller-owned isExpanded is true.
 * onClick receives the tapped passenger's person id.
 */
@Composable
fun DropoffView(
    modifier: Modifier = Modifier,
    people: List<PassengerWithCost>,
    isExpanded: Boolean,
    onExpand: () -> Unit = {},
    onClick: (String) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = bigPadding)
        ) {
            // The header starts 16 + 70 = 86.dp in, and the avatar row's spacer plus avatar
            // padding give 70 + 16 = 86.dp, so the label and the avatars line up.
            Spacer(Modifier.width(stopoverStartAlignmentElementWidth))
            Text(stringResource(R.string.dropoff_passenger), style = styleBigMedium())
            Spacer(Modifier.weight(1f))
        }

        Spacer(Modifier.height(smallPadding))

        // An empty list also takes the else branch, giving an avatar row with no people or an
        // empty list.
        if(people.size == 1) {
            Column(modifier = Modifier) {
                PickupDropoffPerson(
                    modifier = Modifier
                        .clickableWithoutTheme {
                            // Index 0 is the only passenger here, because size is exactly 1.
                            onClick(people[0].passenger.person.id)
                        }
                        .padding(horizontal = bigPadding, vertical = mediumPadding),
                    passenger = people[0].passenger,
                    cost = people[0].cost
                )
            }
        } else {
            // Both AnimatedVisibility blocks read the same flag with opposite values, so one
            // collapses while the other expands. Only this row calls onExpand, and the expanded
            // list has no control that collapses it.
            AnimatedVisibility(
                visible = !isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically() + fadeOut()
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clickableWithoutTheme {
                            onExpand()
                        }
                ) {
                    Spacer(Modifier.width(stopoverStartAlignmentElementWidth))
                    MultiplePersonAvatarView(
                        modifier = Modifier
                            .padding(horizontal = bigPadding, vertical = mediumPadding),
                        people = people.map {
                            PersonData(
                                it.passenger.person.name.fullName,
                                it.passenger.person.profilePictureUrl,
                                it.passenger.person.companyName
                            )
                        }
                    )
                    // Pushes the chevron to the row's end.
                    Spacer(Modifier.weight(1f))
                    Icon(
                        modifier = Modifier.padding(horizontal = bigPadding),
                        painter = painterResource(R.drawable.icon_chevron_right_small),
                        contentDescription = stringResource(R.string.profile),
                    )
                }
            }

            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically() + fadeOut()
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(smallPadding)
                ) {
                    for (person in people) {
                        PickupDropoffPerson(
                            modifier = Modifier
                                .clickableWithoutTheme {
                                    onClick(person.passenger.person.id)
                                }
                                .padding(horizontal = bigPadding, vertical = mediumPadding),
                            passenger = person.passenger,
                            cost = person.cost
                        )
                    }
                }
            }
        }
    }
}
