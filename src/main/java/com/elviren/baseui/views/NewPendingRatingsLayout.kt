/*
 * Draws a tappable summary of pending ratings: a heading with the count, then an accent-coloured
 * card for the first person in the list, with their role. When more than one person is pending, up
 * to two fainter cards are drawn behind it, giving a stacked look. An empty list draws nothing,
 * and any tap on the column calls onRatingsClicked.
 */
package com.elviren.baseui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.Role
import com.elviren.baseui.model.PersonUI
import com.elviren.baseui.views.compose.PersonWithCompanyRow
import com.elviren.baseui.views.compose.PersonsRoleRowView
import com.elviren.baseui.views.compose.PersonsRowRoleView
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.util.ui.getAppColorRes

/**
 * Horizontal padding inside the front card, on both its start and end.
 */
private val boxInnerElementPadding = 16.dp
/**
 * Height of the front card, and the base from which the taller back cards are derived.
 */
private val boxHeight = 80.dp

@Composable
fun NewPendingRatings(
    modifier: Modifier = Modifier,
    people: List<PersonUI>,
    onRatingsClicked: () -> Unit,
) {
    // Returning here emits no UI at all; it also guarantees people.first() below never throws.
    if (people.isEmpty()) {
        return
    }

    val context = LocalContext.current

    // The accent colour is resolved from the theme attribute through the current context, so it
    // follows the active theme.
    val accentColor =
        colorResource(id = getAppColorRes(context, R.attr.colorAccent))

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickableWithoutTheme { onRatingsClicked() }
    ) {
        // The format string gets people.size as its only argument, so the heading always matches
        // the list length.
        Text(
            text = String.format(
                stringResource(id = R.string.pending_ratings),
                people.size
            ),
            style = styleBigMedium()
        )

        Spacer(Modifier.height(12.dp))

        Box(contentAlignment = Alignment.TopCenter) {

            // Stacked cards behind the front card hint at further pending ratings
            val maxSteps = minOf(people.size - 1, 2)

            // maxSteps is 0 for one person, so the range 1..0 is empty and no back card is drawn;
            // it is 1 for two people and 2 for three or more.
            for (i in 1..maxSteps) {
                // For i=1 this gives alpha 0.75, 95% width and 88dp height; for i=2 it gives alpha
                // 0.5, 90% width and 96dp height. Each deeper card is fainter, narrower and
                // taller, so it peeks out below the 80dp front card.
                val alpha = 1f - (.25f * i)
                val scale = 1f - (.05f * i)
                val newHeight = boxHeight + (boxHeight * .1f * i)

                Box(
                    modifier = Modifier
                        .height(newHeight)
                        .fillMaxWidth(scale)
                        .background(
                            color = accentColor.copy(alpha = alpha),
                            shape = RoundedCornerShape(6.dp)
                        )
                )
            }

            // Declared after the loop, so it draws on top of the back cards; the outer TopCenter
            // alignment lines up all their tops.
            Box(modifier = Modifier.height(boxHeight), contentAlignment = Alignment.TopStart) {

                Row(
                    modifier = Modifier
                        .background(accentColor, shape = RoundedCornerShape(6.dp))
                        .fillMaxSize()
                        .padding(
                            start = boxInnerElementPadding,
                            top = 12.dp,
                            end = boxInnerElementPadding,
                            bottom = 12.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the first person is shown, whatever the size of the list.
                    val nextPerson = people.first()

                    // weight(1f, false) caps this row at the remaining width but lets it stay
                    // narrower than that.
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .weight(1f, false),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PersonsRoleRowView(
                            Modifier,
                            {
                                // Name and company text are both set to white, drawn over the
                                // accent background.
                                PersonWithCompanyRow(
                                    Modifier,
                                    nextPerson.name,
                                    nextPerson.profilePicture,
                                    nextPerson.company,
                                    false,
                                    textColor = colorResource(id = R.color.white),
                                    companyTextColor = colorResource(id = R.color.white)
                                )
                            },
                            {
                                // The when must cover every PersonUI subtype, so adding a new
                                // subtype needs a new branch here.
                                val role: Role = when (nextPerson) {
                                    is PersonUI.Driver -> Role.Driver
                                    is PersonUI.Passenger -> Role.Passenger
                                }
                                // The role chosen above is passed together with the fixed value 1.
                                PersonsRowRoleView(
                                    1,
                                    role
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
