/*
 * Composable row that shows the ride wizard's cost-sharing flag as text in medium regular style.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.baseui.views.compose.styleMediumRegular

class CostSharingRow(
    val rideWizard: RideWizard
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        Text(
            text = yesNo(CostSharingAnswer(rideWizard)),
            style = styleMediumRegular()
        )
    }
}
