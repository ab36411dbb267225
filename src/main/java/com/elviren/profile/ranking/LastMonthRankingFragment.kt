/*
 * Shows last month's ranking in Compose, inside the ComposeView that the base fragment inflates
 * from its layout. The Koin-provided view model exposes rankingState as LiveData. Each new value
 * recomposes a column: a scrollable part with the top three and the remaining rows, and the user's
 * own ranking pinned below it. The file-level padding is shared by every row and by the pinned
 * view.
 */
package com.elviren.profile.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.StyledDivider
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentRankingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.layout.PaddingValues

internal class LastMonthRankingFragment : BaseFragment<FragmentRankingBinding>(R.layout.fragment_ranking) {

    /**
     * Resolved lazily through Koin and scoped to this fragment, so it survives as long as the
     * fragment does.
     */
    private val viewModel: LastMonthRankingViewModel by viewModel()
    override fun bindView(): (View) -> FragmentRankingBinding {
        return FragmentRankingBinding::bind
    }

    override fun subscribeObservers() {
        viewModel.loading.observeEventResource(viewLifecycleOwner) {
        }
    }

    // Scrollable list with the top three and the remaining rankings, the user's own ranking pinned below it
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires the root of fragment_ranking to be a ComposeView; any other root type
        // throws ClassCastException here.
        val view = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        view.apply {
            // Ties disposal to the view tree's lifecycle rather than the fragment's, so a
            // recreated fragment view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {
                    // Holds null until the LiveData has emitted, and recomposes this column on
                    // every new state.
                    val state = viewModel.rankingState.observeAsState().value
                    // Nothing is drawn until the first state arrives.
                    if (state != null) {
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .weight(1f),
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top
                        ) {
                            TopRankingViewGroup(
                                modifier = Modifier.padding(padding),
                                userRanking = state.userRanking,
                                top3 = state.top3
                            )
                            state.restOfRankings.forEachIndexed { index, it ->
                                RankingView(
                                    modifier = Modifier.padding(padding),
                                    position = it.position,
                                    name = it.name,
                                    points = it.points,
                                    pictureUrl = it.picture
                                )
                                // Dividers go only between rows, so 3 rows get 2 dividers; an
                                // empty list skips the loop entirely.
                                if (index != state.restOfRankings.lastIndex) {
                                    StyledDivider(Modifier.padding(horizontal = 16.dp))
                                }
                            }
                        }
                        StickyRankingView(
                            modifier = Modifier
                                .background(accentColorOrDefault())
                                .padding(padding),
                            points = state.userRanking.points.toString(),
                            pictureUrl = state.userRanking.picture,
                            position = state.userRanking.position,
                            name = state.userRanking.name
                        )
                    }
                }
            }
        }
        return view
    }

    companion object {
        fun newInstance(): LastMonthRankingFragment {
            return LastMonthRankingFragment()
        }
    }
}

/**
 * Shared spacing of 16dp horizontal and 12dp vertical, used by the top group, each row and the
 * pinned view.
 */
private val padding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
