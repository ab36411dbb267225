/*
 * Renders the privacy rows from the fragment's view model, whose flags are LiveData observed as
 * Compose state, so each emission recomposes the screen. Each row is matched by its title string
 * resource to one flag and one callback. A switch's checked value comes only from that observed
 * flag, never from local state, and toggles go straight to the view model.
 */
package com.elviren.settings.ui.start.security.privacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.usecase.settings.SchwarzLotteryStatusResult
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.SwitchTitleSubtitle

/**
 * The privacy screen: one switch per row of [state] (points programme, lottery, live location),
 * each bound to its flag in the fragment's view model, the rows' info links, and the button that
 * saves all three.
 */
@Composable
internal fun PrivacyScreen(state: PrivacySettingsState, fragment: PrivacyFragment) {
    val viewModel = fragment.viewModel
    // observeAsState(false) shows every switch as off until its LiveData emits a first value.
    val isLeaderboardAccepted by viewModel.isLeaderboardAccepted.observeAsState(false)
    val isLotteryAccepted by viewModel.isLotteryAccepted.observeAsState(false)
    val isLiveLocationEnabled by viewModel.liveLocationSharingByDefaultEnabled.observeAsState(false)
    // Defaults to Unavailable, so the special lottery terms stay hidden until an Available result
    // is observed.
    val raffleStatus by viewModel.schwarzRaffleStatus.observeAsState(SchwarzLotteryStatusResult.Unavailable)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Each row picks its flag and callback by comparing its title resource id. Any title other
        // than the two matched below falls to the live location pair.
        state.items.forEach { item ->
            val (checked, onCheckedChange) = when (item.title) {
                R.string.ep_descr -> isLeaderboardAccepted to viewModel::onLeaderboardChecked
                R.string.lottery_participation_descr3 -> isLotteryAccepted to viewModel::onLotteryChecked
                else -> isLiveLocationEnabled to viewModel::onLiveLocationSwitchChecked
            }
            SwitchTitleSubtitle(
                modifier = Modifier.padding(vertical = 12.dp),
                title = stringResource(id = item.title),
                subtitle = stringResource(id = item.subtitle),
                checked = checked,
                onCheckedChange = onCheckedChange,
            )
            // This when has no else branch, so rows that fell to the live location pair above get
            // no extra view.
            when (item.title) {
                R.string.ep_descr -> fragment.ExperienceDetailsView()
                R.string.lottery_participation_descr3 -> {
                    // The lottery terms always show for the lottery row. The special terms follow
                    // only when the raffle status is Available, because as? yields null for any
                    // other status.
                    fragment.LotteryTOSView()
                    (raffleStatus as? SchwarzLotteryStatusResult.Available)?.let {
                        fragment.SpecialLotteryTOSView(it)
                    }
                }
            }
        }
        // The button sits after the loop, so it ends the column whatever the row count, including
        // zero rows.
        ComposeButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            buttonText = stringResource(id = R.string.submit),
            onClick = viewModel::onSubmitClicked,
        )
    }
}
