package com.elviren.profile.myprofile.vehicle

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.profile.R

/**
 * Holds two text composables as single shared lambdas; the suppression keeps the underscore names
 * lambda_1 and lambda_2 from raising property-naming warnings.
 */
@Suppress("ObjectPropertyName")
object ComposableSingletonsModifyVehicleFragmentNewKt {

    // Text warning that the last remaining vehicle is about to be deleted
    internal val lambda_1: @Composable () -> Unit = {
        Text(
          text = stringResource(R.string.last_vehicle_delete_warning),
          style = styleBigRegular()
        )
    }

    // Text explaining what deleting a vehicle does
    internal val lambda_2: @Composable () -> Unit = {
        Text(
          text = stringResource(R.string.delete_vehicle_explanation_text),
          style = styleBigRegular()
        )
    }
}
