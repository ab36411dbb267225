/*
 * Wraps an FAQ help item as a no-argument action that passes its URL, the context and the theme's
 * accent color to the fragment's custom-tab helper.
 */
package com.elviren.settings.ui.start.help

import com.elviren.base_ui.R as BaseR
import com.elviren.util.ui.getAppColor
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

internal class FaqAction(private val item: ItemModel, private val fragment: HelpComposeFragment): () -> Unit {
    override fun invoke() {
        fragment.customTabsUtil.createCustomTabIntent(
            (this.item as HelpViewModel.HelpSettingsItem.FAQ).url,
            fragment.requireContext(),
            fragment.requireContext().getAppColor(BaseR.attr.colorAccent)
        )
    }
}
