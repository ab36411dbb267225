/*
 * Composable row that shows the ride wizard's auto-matching flag as text in medium regular style.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.baseui.views.compose.styleMediumRegular

class AutoMatchingRow(
    val rideWizard: RideWizard
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        Text(
            text = yesNo(AutoMatchingAnswer(rideWizard)),
            style = styleMediumRegular()
        )
    }
}
