/*
 * Function object that dismisses the captured BottomSheetDialog each time it is invoked.
 */
package com.elviren.home.ui.home

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetDialogDismissRef(
    private val dialog: BottomSheetDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
