/*
 * Hosts the ride search screen as Compose content inside the ComposeView that the base fragment
 * inflates, drawing it from the view model's state and button-enabled LiveData. Taps and picker
 * results go through small callback objects, built either with the view model or with the fragment
 * itself. The fragment tells the view model when it becomes visible, in onResume, and when it is
 * destroyed. The view model is created lazily on first access through a provider given this
 * fragment and an owner producer for it.
 */
package com.elviren.ridesearch.mainpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.ridesearch.databinding.FragmentRidesearchBinding

/**
 * The ride search tab: start and end address (swappable), date and time as departure or arrival,
 * the search history and the search button. Every input goes to [RideSearchViewModel].
 */
class RideSearchFragment : BaseFragment<FragmentRidesearchBinding>(com.elviren.ridesearch.R.layout.fragment_ridesearch) {

    /**
     * lazy builds the view model on first access, which is the first onResume or composition, and
     * keeps that instance for the fragment's lifetime. internal lets the callback objects in this
     * module reach it.
     */
    internal val viewModel: RideSearchViewModel by lazy {
        RideSearchViewModelProvider(this, null, FragmentOwnerProducer(this), null, null)() as RideSearchViewModel
    }

    /**
     * The binding factory object itself serves as the (View) -> binding function the base class
     * calls.
     */
    override fun bindView(): (View) -> FragmentRidesearchBinding = RideSearchBindingFactory

    /** The composition reads the view model's LiveData through observeAsState. */
    override fun subscribeObservers() {
    }

    /**
     * onShown runs on every resume, so returning from another screen notifies the view model
     * again, not just the first display.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onShown()
    }

    /**
     * This is forwarded on every fragment destruction, which includes recreation, not only when
     * the screen is left for good.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // state has no initial value, so it is null until the first emission. Until then both
            // address fields show empty text and the date, time and history block below is
            // skipped.
            val state by viewModel.state.observeAsState()
            // The false default keeps the search button disabled until the view model emits a
            // value.
            val isSearchEnabled by viewModel.btnStateIsEnabled.observeAsState(false)
            Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                // weight(1f) gives the scrolling part all height left after the button, so the
                // button stays pinned at the bottom however long the history grows.
                Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The address column and the swap icon split the row width 1 : 0.3. With
                        // 1.3 parts in all, the column takes about 77% and the icon about 23%.
                        Column(modifier = Modifier.weight(1f)) {
                            StartFieldView(
                                text = state?.startAddress?.address.orEmpty(),
                                onFieldClicked = StartFieldClickedCallback(viewModel),
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            EndFieldView(
                                text = state?.endAddress?.address.orEmpty(),
                                onFieldClicked = EndFieldClickedCallback(viewModel),
                            )
                        }
                        // A tap on the icon goes straight to SwitchAddressesClickedCallback with
                        // the view model; the fields then show the swapped addresses once state
                        // emits again.
                        Image(
                            modifier = Modifier
                                .clickableWithoutTheme(bounded = false, onClick = SwitchAddressesClickedCallback(viewModel))
                                .weight(0.3f),
                            painter = painterResource(id = R.drawable.icon_switch_horizontal),
                            contentDescription = "switch",
                            colorFilter = ColorFilter.tint(accentColorOrDefault()),
                        )
                    }
                    state?.let { current ->
                        Spacer(modifier = Modifier.height(12.dp))
                        // The date, time and departure callbacks are built with the fragment,
                        // while the address callbacks above get the view model directly.
                        DateTimeTripView(
                            dateTime = current.dateTime,
                            date = current.formattedDateShort,
                            time = current.formattedTime,
                            isDeparture = current.isDeparture,
                            onDateChange = DateSelectedCallback(this@RideSearchFragment),
                            onTimeChange = TimeSelectedCallback(this@RideSearchFragment),
                            onIsDepartureChange = IsDepartureChangeCallback(this@RideSearchFragment),
                        )
                        // The history title and rows appear only when there is at least one entry,
                        // so an empty history leaves no empty heading.
                        if (current.searchHistory.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(24.dp))
                            Text(text = stringResource(R.string.search_history_lbl_txt), style = styleBigMedium())
                            // One HistoryEntryItemContent is created per composition of this block
                            // and called for each entry. The rows are not keyed, so Compose
                            // matches them by position.
                            val historyItem = HistoryEntryItemContent(this@RideSearchFragment)
                            current.searchHistory.forEach { entry ->
                                Spacer(modifier = Modifier.height(12.dp))
                                historyItem(entry)
                            }
                        }
                    }
                }
                // The button sits outside the scrolling column, so it stays visible even when the
                // content above scrolls.
                ComposeButton(
                    modifier = Modifier.fillMaxWidth(),
                    isEnabled = isSearchEnabled,
                    buttonText = stringResource(R.string.new_search_search),
                    onClick = SearchRideClickCallback(this@RideSearchFragment),
                )
            }
        }
        // The same ComposeView the base class inflated is returned, now carrying the content and
        // the disposal strategy set above.
        return composeView
    }
}
