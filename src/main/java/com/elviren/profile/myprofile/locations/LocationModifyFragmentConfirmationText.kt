package com.elviren.profile.myprofile.locations

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

// Confirmation text shown before a saved location is deleted
internal val LocationModifyFragmentConfirmationText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.delete_this_location_confirmation),
        style = styleBigRegular()
    )
}
