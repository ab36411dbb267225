/*
 * Copies a help item's app version text to the clipboard, labelled with its title, and then shows
 * an information message.
 */
package com.elviren.settings.ui.start.help

import com.elviren.base_ui.R as BaseR
import com.elviren.basedomain.getOrElse
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

internal class CopyAppVersionAction(private val item: ItemModel, private val fragment: HelpComposeFragment): () -> Unit {
    override fun invoke() {
        (this.item as HelpViewModel.HelpSettingsInfoTextItem.AppVersionItem).infoText?.getOrElse("")
            ?.let {
                // Runs only when infoText is non-null, and getOrElse falls back to an empty
                // string; the title resource becomes the clipboard label.
                fragment.clipboardManager.copyToClipboard(
                    it,
                    fragment.requireContext().getString(
                        (this.item as HelpViewModel.HelpSettingsInfoTextItem.AppVersionItem).title
                    )
                )
            }
        // Shown even when infoText is null and nothing was copied.
        fragment.uiController().showMessage(
            Message.Information(
                fragment.getString(BaseR.string.app_version_copied)
            )
        )
    }
}
