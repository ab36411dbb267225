/*
 * Two fixed cases, Normal and LastVehicle, for choosing a delete dialog.
 */
package com.elviren.profile.myprofile.vehicle

sealed class DeleteDialogType {
    data object Normal : DeleteDialogType()
    data object LastVehicle : DeleteDialogType()
}
