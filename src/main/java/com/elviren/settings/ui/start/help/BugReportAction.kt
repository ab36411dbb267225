/*
 * Wraps a bug-report help item as a no-argument action that drafts an email through the fragment.
 */
package com.elviren.settings.ui.start.help

import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

internal class BugReportAction(private val item: ItemModel, private val fragment: HelpComposeFragment): () -> Unit {
    override fun invoke() {
        // Throws if the item is not a BugReport or any of its mail fields is null.
        fragment.composeEmail(
            (this.item as HelpViewModel.HelpSettingsItem.BugReport).mailTo.to!!,
            (this.item as HelpViewModel.HelpSettingsItem.BugReport).mailTo.subject!!,
            (this.item as HelpViewModel.HelpSettingsItem.BugReport).mailTo.body!!,
        )
    }
}
