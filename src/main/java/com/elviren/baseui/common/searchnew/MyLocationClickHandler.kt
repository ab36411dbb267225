/*
 * Handles the my-location button by checking permission state in order: granted, already asked, or
 * neither.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.ui.platform.SoftwareKeyboardController

class MyLocationClickHandler(
    private val fragment: NewSearchFragment,
    private val keyboardController: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        if (fragment.checkIfPermissionsAlreadyGranted()) {
            keyboardController?.hide()
            fragment.viewModel.onMyLocationSelected()
        } else if (fragment.checkIfAlreadyAskedForPermission()) {
            fragment.showLocationDialog = true
        } else {
            fragment.checkPermissions()
        }
    }
}
