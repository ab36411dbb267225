/*
 * Renders the navigational help rows and the app-version row. Each item type maps to a row plus a
 * click action built from that item and the hosting fragment. The three arrow rows share
 * HelpGroupedItemArrow and differ only in the action object passed as onClick.
 */
package com.elviren.settings.ui.start.help

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.baseui.views.compose.GroupedItemText
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

class HelpSettingsItemContent(
    private val fragment: HelpComposeFragment
) {
    @Composable
    operator fun invoke(item: ItemModel) {
        // Items outside these four types fall through the when and render nothing. The app-version
        // row passes an empty subtitle lambda and sends taps to CopyAppVersionAction.
        when (item) {
            is HelpViewModel.HelpSettingsItem.SendFeedback ->
                HelpGroupedItemArrow(
                    title = stringResource(id = item.title),
                    onClick = SendFeedbackAction(item, fragment))
            is HelpViewModel.HelpSettingsItem.FAQ ->
                HelpGroupedItemArrow(
                    title = stringResource(id = item.title),
                    onClick = FaqAction(item, fragment))
            is HelpViewModel.HelpSettingsItem.BugReport ->
                HelpGroupedItemArrow(
                    title = stringResource(id = item.title),
                    onClick = BugReportAction(item, fragment))
            is HelpViewModel.HelpSettingsInfoTextItem.AppVersionItem ->
                GroupedItemText(
                    text = fragment.getString(item.title),
                    subtitle = {},
                    onClick = CopyAppVersionAction(item = item, fragment = fragment))
        }
    }
}
