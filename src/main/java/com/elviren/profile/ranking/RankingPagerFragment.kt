/*
 * Hosts the ranking tabs by setting up the toolbar, a ViewPager2 of three ranking pages linked to
 * a tab row, and an info dialog drawn with Compose. The menu provider inflates an info item.
 * Clicking that item sets a Compose state flag that shows the dialog, and dismissing the dialog
 * clears the flag.
 */
package com.elviren.profile.ranking

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.compose.LeaderboardInfoDialog
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentRankingPagerBinding

class RankingPagerFragment : BaseFragment<FragmentRankingPagerBinding>(R.layout.fragment_ranking_pager),
    MenuProvider {

    /**
     * This is Compose snapshot state, so changing it recomposes the dialog content set in
     * onViewCreated.
     */
    private var showDialog by mutableStateOf(false)

    override fun bindView(): (View) -> FragmentRankingPagerBinding =
        FragmentRankingPagerBinding::bind

    override val title: String get() = getString(
        com.elviren.base_ui.R.string.ranking)

    override fun subscribeObservers() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is tied to the view lifecycle, so it is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        uiController.showToolbar(showLogo = false)
        uiController.hideBottomBar()

        // With a limit of 3 and only three pages, every page stays alive off-screen, so switching
        // tabs does not recreate them.
        binding.rankingPager.offscreenPageLimit = 3
        binding.rankingPager.adapter = RankingPagerAdapter(this)
        // Titles are chosen by the adapter's position constants, and attach() has to run after the
        // adapter is set.
        TabLayoutMediator(binding.rankingTabs, binding.rankingPager) { tab, position ->
            when (position) {
                RankingPagerAdapter.LATEST -> {
                    tab.text = getString(com.elviren.base_ui.R.string.latest)
                }
                RankingPagerAdapter.LAST_MONTH -> {
                    tab.text = getString(com.elviren.base_ui.R.string.last_month)
                }
                RankingPagerAdapter.TOTAL -> {
                    tab.text = getString(com.elviren.base_ui.R.string.total)
                }
            }
        }.attach()

        binding.dialog.apply {
            // The composition is disposed together with the view tree lifecycle, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                if (showDialog) LeaderboardInfoDialog { showDialog = false }
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_ranking_info, menu)
    }

    /**
     * Returning false leaves selections unhandled here, because the info click is handled by the
     * listener set in onPrepareMenu.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // The listener is set again on every prepare pass, and returning true consumes the click.
        menu.findItem(com.elviren.base_ui.R.id.information).setOnMenuItemClickListener {
            showDialog = true
            true
        }
    }

}
