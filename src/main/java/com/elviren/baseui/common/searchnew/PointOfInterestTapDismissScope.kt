/*
 * Suspends in detectTapGestures inside the given pointer scope and calls onDismiss on each tap;
 * where the tap lands is not used.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PointOfInterestTapDismissScope(
    private val onDismiss: () -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = { onDismiss() },
        )
    }
}
