/*
 * Function object for share selections: it dismisses the bottom sheet first, then forwards the
 * chosen result to onShare.
 */
package com.elviren.ridewizard

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elviren.baseui.views.compose.ShareSelectionResult

internal class ShareResultHandler(
    private val dialog: BottomSheetDialog,
    private val onShare: (ShareSelectionResult) -> Unit,
) : (ShareSelectionResult) -> Unit {
    override fun invoke(result: ShareSelectionResult) {
        dialog.dismiss()
        onShare(result)
    }
}
