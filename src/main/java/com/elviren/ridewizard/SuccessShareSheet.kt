/*
 * Builds the content of a bottom sheet for sharing a created ride. It turns RideShareData into
 * AvailableShareTypes for RideShareView: a round trip gives two ShareData entries (outward and
 * return), and a single intent gives one. Both cases reuse the same soughtRole. Selections go
 * through ShareResultHandler, which closes the given dialog before passing the result on.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.Composable

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elviren.basedomain.usecase.ridewizard.RideShareData
import com.elviren.baseui.views.compose.AvailableShareTypes
import com.elviren.baseui.views.compose.RideShareView
import com.elviren.baseui.views.compose.ShareData
import com.elviren.baseui.views.compose.ShareSelectionResult

/**
 * Returns a composable lambda instead of composing directly, so the caller can hand it a dialog
 * later.
 */
internal fun SuccessShareSheet(
    shareData: RideShareData,
    onShare: (ShareSelectionResult) -> Unit,
): @Composable (BottomSheetDialog) -> Unit = { dialog ->
    val availableShareTypes = when (shareData) {
        is RideShareData.RoundTripIntent -> AvailableShareTypes.OutwardsAndReturnIntent(
            ShareData(
                shareData.linkOutwardsTrip,
                shareData.outwardsIntentIdToShare,
                shareData.outwardsDateDrip,
                shareData.soughtRole,
                shareData.outwardsStartAddress,
                shareData.outwardsEndAddress,
            ),
            ShareData(
                shareData.linkReturnTrip,
                shareData.returnIntentIdToShare,
                shareData.returnDateTrip,
                shareData.soughtRole,
                shareData.returnStartAddress,
                shareData.returnEndAddress,
            ),
        )

        is RideShareData.SingleIntent -> AvailableShareTypes.Single(
            ShareData(
                shareData.link,
                shareData.intentIdToShare,
                shareData.date,
                shareData.soughtRole,
                shareData.startAddress,
                shareData.endAddress,
            ),
        )

        // Throws IllegalStateException, so the sheet must only be opened with round-trip or
        // single-intent data.
        RideShareData.NoShareData -> error("NoShareData block in share window reached, check SuccessScreen composable")
    }
    RideShareView(
        availableShareTypes,
        ShareResultHandler(dialog, onShare),
    )
}
