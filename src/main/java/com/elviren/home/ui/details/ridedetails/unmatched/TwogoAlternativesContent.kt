/*
 * Draws the Twogo alternatives held by the result as an outlined list with dividers, one clickable
 * row per entry, each showing its role and changes and sending that entry's id to the fragment's
 * unmatched ride view model when tapped.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elviren.basedomain.usecase.alternatives.BasicTwogoTransportAlternativesResult
import com.elviren.baseui.views.compose.OutlineListWithDivider
import com.elviren.baseui.views.compose.clickableWithoutTheme

internal class TwogoAlternativesContent(
    private val alternatives: BasicTwogoTransportAlternativesResult,
    private val fragment: UnmatchedRideFragment,
) {

    @Composable
    operator fun invoke() {
        OutlineListWithDivider(items = alternatives.list) { alternative ->
            TwogoAlternative(
                modifier = Modifier
                    .clickableWithoutTheme {
                        // The clickable modifier comes before the padding modifier, so the padded
                        // area is part of the tap target.
                        fragment.unmatchedRideViewModel.onTwogoAlternativeClicked(alternative.id)
                    }
                    .then(paddingModifier),
                role = alternative.role,
                changes = alternative.list,
            )
        }
    }
}
