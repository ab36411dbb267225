package com.elviren.baseui.views

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elviren.base_ui.R

/**
 * Builds bottom sheet dialogs around a view or a Compose content. The dialog is returned
 * unshown; callers show it when they need it.
 */
class BottomSheetManager {

    fun createBottomSheetView(view: View, onDismiss: (() -> Unit)? = null): BottomSheetDialog {
        val dialog = BottomSheetDialog(view.context, R.style.BottomSheetDialog)
        dialog.setContentView(view)
        dialog.setDismissWithAnimation(true)
        onDismiss?.let { dialog.setOnDismissListener { it() } }
        return dialog
    }

    fun createBottomSheetComposeView(
        context: Context,
        content: @Composable (BottomSheetDialog) -> Unit
    ): BottomSheetDialog {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        dialog.setContentView(ComposeView(context).apply { setContent { content(dialog) } })
        dialog.setDismissWithAnimation(true)
        return dialog
    }
}
