/*
 * Wraps a send-feedback help item as a no-argument action that drafts an email through the
 * fragment.
 */
package com.elviren.settings.ui.start.help

import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

internal class SendFeedbackAction(private val item: ItemModel, private val fragment: HelpComposeFragment): () -> Unit  {
    override fun invoke() {
        // Throws if the item is not SendFeedback or any of its mail fields is null.
        fragment.composeEmail(
            (this.item as HelpViewModel.HelpSettingsItem.SendFeedback).mailTo.to!!,
            (this.item as HelpViewModel.HelpSettingsItem.SendFeedback).mailTo.subject!!,
            (this.item as HelpViewModel.HelpSettingsItem.SendFeedback).mailTo.body!!,
        )
    }
}
