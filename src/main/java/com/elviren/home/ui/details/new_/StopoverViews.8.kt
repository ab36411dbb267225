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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.Occupant
import com.elviren.baseui.views.compose.MultiplePersonAvatarView
import com.elviren.baseui.views.compose.PersonData
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigMedium

private val bigPadding: Dp = 16.dp
private val mediumPadding: Dp = 8.dp
private val smallPadding: Dp = 4.dp

private val stopoverStartAlignmentElementWidth = 70.dp

// Lists the pickup passengers; several passengers show as an avatar row until expanded.
@Composable
fun PickupView(
    modifier: Modifier = Modifier,
    people: List<Occupant.Passenger>,
    isExpanded: Boolean,
    onExpand: () -> Unit = {},
    onClick: (id:String) -> Unit = {},
) {

    Column(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = bigPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed-width gap keeps the title in line with the stopover start element column.
            Spacer(modifier = Modifier.width(stopoverStartAlignmentElementWidth))
            Text(
                text = stringResource(id = R.string.pickup_passenger),
                style = styleBigMedium(),
            )

            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(smallPadding))
        // Exactly one passenger skips the avatar row and the expand step. Any other count,
        // including an empty list, takes the animated branch below.
        if(people.size == 1){
                Column {
                    // Inside with, person resolves on the passenger, so the click reports the
                    // person's id.
                    with(people[0]) {
                        PickupDropoffPerson(
                            modifier = Modifier.clickableWithoutTheme {
                                onClick(person.id)
                            }.padding(horizontal = bigPadding, vertical = mediumPadding),
                            passenger = this,
                            cost = null,
                        )
                    }
                }
        }else{
            // Both AnimatedVisibility blocks read the same flag, one negated, so only one shows at
            // rest. While isExpanded changes, the avatar row shrinks and fades as the full list
            // expands.
            AnimatedVisibility(
                visible = !isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically() + fadeOut()
            ) {
                // Tapping only calls onExpand. The caller must set isExpanded to true for the list
                // to open, because this view keeps no expanded state.
                Row(
                    modifier =Modifier
                        .clickableWithoutTheme(
                            onClick = onExpand,
                        )
                    ,
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    // This Row has no horizontal padding, so the avatar's own bigPadding lines it
                    // up with the title. For example, 70dp + 16dp puts both at 86dp from the
                    // start.
                    Spacer(modifier = Modifier.width(stopoverStartAlignmentElementWidth))
                    MultiplePersonAvatarView(
                        modifier = Modifier.padding(horizontal = bigPadding, vertical = mediumPadding),
                        persons = people.map {
                            with(it.person) {
                                PersonData(
                                    fullName = name.fullName,
                                    profilePictureUrl = profilePictureUrl,
                                    companyDepartment = companyName
                                )
                            }

                        }
                    )
                    // The weighted spacer pushes the chevron to the end edge.
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                    Icon(painter = painterResource(id = R.drawable.icon_chevron_right_small),
                        contentDescription = stringResource(id = R.string.profile),
                        modifier = Modifier.padding(horizontal = bigPadding))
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
                    people.forEach {
                        with(it) {
                            PickupDropoffPerson(
                                modifier = Modifier.clickableWithoutTheme {
                                    onClick(person.id)
                                }.padding(horizontal = bigPadding, vertical = mediumPadding),
                                passenger = this,
                                cost = null,
                            )
                        }
                    }
                }
            }
        }
    }
}
