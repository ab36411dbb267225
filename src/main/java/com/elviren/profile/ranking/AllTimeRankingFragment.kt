/*
 * Shows the all-time ranking with Compose inside a view-based fragment. The base class inflates
 * fragment_ranking, and onCreateView takes that view as a ComposeView and sets its content. That
 * content reads the view model's rankingState LiveData, so nothing is drawn until a state arrives.
 * Once a state is present, a scrollable column shows the top group and the remaining rankings. The
 * user's own ranking is pinned below that column.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.StyledDivider
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentRankingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.layout.PaddingValues

class AllTimeRankingFragment :
    BaseFragment<FragmentRankingBinding>(R.layout.fragment_ranking) {
    private val viewModel by viewModel<AllTimeRankingViewModel>()

    override fun bindView(): (View) -> FragmentRankingBinding = FragmentRankingBinding::bind

    /**
     * Left empty because ranking state is observed inside the composition rather than here.
     */
    override fun subscribeObservers() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast requires the root of fragment_ranking to be a ComposeView; any other root type
        // throws ClassCastException.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment's own, so it is torn down when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Starts as null until the LiveData emits, and recomposes on each new value.
                val rankingState by viewModel.rankingState.observeAsState()

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // While the state is null, the outer column stays empty.
                    rankingState?.let { state ->
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .weight(1f)
                        ) {
                            TopRankingViewGroup(
                                Modifier.padding(padding),
                                state.userRanking,
                                state.top3
                            )
                            // A divider goes only between rows; with three remaining rankings,
                            // dividers follow indexes 0 and 1 but not index 2.
                            state.restOfRankings.forEachIndexed { index, ranking ->
                                RankingView(
                                    modifier = Modifier
                                        .padding(padding),
                                    pictureUrl = ranking.picture,
                                    points = ranking.points,
                                    position = ranking.position,
                                    name = ranking.name
                                )
                                if (index != state.restOfRankings.lastIndex)
                                    StyledDivider(Modifier.padding(horizontal = 16.dp))
                            }
                        }

                        // Placed outside the scrolling column, so the user's own ranking stays
                        // visible while the list scrolls. Here points are converted to a string,
                        // whereas RankingView receives ranking.points as is.
                        StickyRankingView(
                            modifier = Modifier
                                .background(accentColorOrDefault())
                                .padding(padding),
                            pictureUrl = state.userRanking.picture,
                            points = state.userRanking.points.toString(),
                            position = state.userRanking.position,
                            name = state.userRanking.name
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance() = AllTimeRankingFragment()
    }
}

/**
 * Shared by the top group, the rows and the sticky view, giving 16dp horizontal and 12dp vertical
 * padding.
 */
private val padding = PaddingValues(16.dp, 12.dp)
