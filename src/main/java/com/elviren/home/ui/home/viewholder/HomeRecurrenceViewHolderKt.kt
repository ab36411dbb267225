/*
 * Draws the recurring-ride template card as a bordered, rounded row with a fixed title at the
 * start and an accent-coloured more-information label pushed to the end. It holds no ride data,
 * since both texts come from string resources. It shares its corner shape with the view holder
 * that clips the card and handles its clicks.
 */
@file:JvmName("HomeRecurrenceViewHolderKt")

package com.elviren.home.ui.home.viewholder

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.styleHeadline4
import com.elviren.baseui.views.compose.styleMediumMedium

/**
 * Used here for the border and background and by HomeRecurrenceViewHolder for clip, so the drawn
 * corners and the clipped tap area stay aligned, and changing it changes both.
 */
internal val boxShape = RoundedCornerShape(8.dp)
@Composable
fun RecurringTemplateView(modifier: Modifier = Modifier) {
    // The caller's modifier applies to this outer Box, so margins and click handling stay outside
    // the styled row.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Modifier order matters here: the border and background span the full width, and padding
        // comes last, so the 24dp horizontal and 12dp vertical inset only moves the texts inward,
        // not the grey fill.
        Row(
            modifier = Modifier.border(1.dp, colorResource(id = com.elviren.base_ui.R.color.grey20), boxShape).fillMaxWidth().wrapContentHeight().background(
                colorResource(id = com.elviren.base_ui.R.color.grey4),
                boxShape,
            ).padding(horizontal = 24.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,

        ) {
            Text(
                text = stringResource(id = com.elviren.base_ui.R.string.recurring_ride_template_title),
                style = styleMediumMedium(),
            )
            // Takes whatever width the title and label leave, so the second text is pushed to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(id = com.elviren.base_ui.R.string.more_information),
                style = styleHeadline4(color = accentColorOrDefault()),
            )
        }
    }
}
