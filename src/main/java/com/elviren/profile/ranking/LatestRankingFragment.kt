/*
 * Shows the latest points ranking as Compose content inside a fragment: a scrollable list of every
 * ranked entry, with the user's own entry pinned beneath it. The view model's rankingState is
 * observed as Compose state, so the layout redraws when a new value arrives and stays blank until
 * the first one.
 */
package com.elviren.profile.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.livedata.observeAsState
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

class LatestRankingFragment : BaseFragment<FragmentRankingBinding>(R.layout.fragment_ranking) {

    private val viewModel by viewModel<LatestRankingViewModel>()

    override fun bindView(): (View) -> FragmentRankingBinding = FragmentRankingBinding::bind

    override fun subscribeObservers() {
    }

    companion object {
        fun newInstance() = LatestRankingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment_ranking layout must inflate to a ComposeView at its root, otherwise this
        // cast throws ClassCastException.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Keeps the composition alive until the fragment's view tree is destroyed, matching
            // the view's lifecycle rather than its window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column {
                    val state = viewModel.rankingState.observeAsState()
                    // run makes allRanking and userRanking readable as members of the state; a
                    // null state draws nothing.
                    state.value?.run {
                        // weight(1f) gives the list all height left after the sticky row, so the
                        // user's entry stays visible below the scrolling list.
                        Column(Modifier.verticalScroll(rememberScrollState()).weight(1f)) {
                            val rankingList = allRanking
                            val listSize = rankingList.size
                            // Example: four entries draw three dividers, one after each of indices
                            // 0 to 2.
                            rankingList.forEachIndexed { index, it ->
                                RankingView(
                                    Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                                    it.picture,
                                    it.points,
                                    it.position,
                                    it.name
                                )
                                // No divider after the last entry
                                if (index != listSize - 1) StyledDivider(Modifier.padding(horizontal = 16.dp))
                            }
                        }
                        StickyRankingView(
                            Modifier.background(accentColorOrDefault())
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            userRanking.picture,
                            userRanking.points.toString(),
                            userRanking.position,
                            userRanking.name
                        )
                    }
                }
            }
        }
    }
}
