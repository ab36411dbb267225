/*
 * Composable that shows the ride wizard's detour value as text in medium regular style.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.baseui.views.compose.styleMediumRegular

class RideWizardDetourText(
    val rideWizard: RideWizard
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        Text(
            text = rideWizard.detour.toString(),
            style = styleMediumRegular()
        )
    }
}
