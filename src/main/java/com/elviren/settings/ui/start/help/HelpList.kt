package com.elviren.settings.ui.start.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The help screen's list: the help actions (feedback, FAQ, bug report, app version) first, then
 * the contact items (e-mail, hotline), each row drawn by its item content class.
 */
@Composable
internal fun HelpComposeFragment.HelpList(items: HelpItems?) {
    val settingsItemContent = remember { HelpSettingsItemContent(this) }
    val infoItemContent = remember { HelpInfoItemContent(this, binding.root) }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        items!!.helpSettingsItems.forEach { settingsItemContent(it) }
        Spacer(modifier = Modifier.height(24.dp))
        items.helpInfoSettingsItem.forEach { infoItemContent(it) }
    }
}
