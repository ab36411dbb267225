/*
 * Shows a tabbed pager of follower lists, with a toolbar info item that opens a Compose dialog
 * explaining the current tab. onViewCreated does the setup in order: it registers the menu, sets
 * up the toolbar and bottom bar, optionally jumps to the second tab once, then attaches the
 * adapter, the tab titles and the dialog content. The Compose state showDialog links the menu and
 * the dialog. The menu click sets it to true, dismissing the dialog sets it to false, and each
 * change recomposes the dialog host.
 */
package com.elviren.profile.myprofile.followerfollowing

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.compose.StyledOneButtonDialog
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentFollowerFollowingPagerBinding
import com.elviren.base_ui.R as BaseUiR

/**
 * Fragment holding a pager with the followers and followed-by-me tabs.
 */
class FollowerFollowingPagerFragment : BaseFragment<FragmentFollowerFollowingPagerBinding>(
    R.layout.fragment_follower_following_pager
), MenuProvider {

    /**
     * Lazily built from the fragment's arguments through fromBundle, so a missing openFollowingTab
     * throws on first access rather than defaulting.
     */
    private val navArgs: FollowerFollowingPagerFragmentArgs by navArgs()
    override val title: String
        get() = getString(BaseUiR.string.followers)
    /**
     * Compose snapshot state, so a write from the menu listener recomposes the content set on
     * binding.dialog.
     */
    private var showDialog by mutableStateOf(false)
    /**
     * Kept on the fragment instance rather than the view, so a recreated view (for example, on
     * return from the back stack) does not force the second tab again; it is not written to saved
     * state.
     */
    private var hasSwitchedTabsAlready = false

    override fun bindView(): (view: View) -> FragmentFollowerFollowingPagerBinding =
        FragmentFollowerFollowingPagerBinding::bind

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_follower_following_info, menu)
    }

    /**
     * Returns false so this method consumes nothing; the info item is handled by the click
     * listener attached in onPrepareMenu.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)

        // The listener returns true to consume the click, and it is reattached every time the menu
        // is prepared.
        menu.findItem(BaseUiR.id.information).setOnMenuItemClickListener {
            showDialog = true
            return@setOnMenuItemClickListener true
        }
    }

    override fun subscribeObservers() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add a second copy of the menu.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        uiController().showToolbar(
            showBackArrow = false
        )
        uiController().hideBottomBar()

        if (navArgs.openFollowingTab && !hasSwitchedTabsAlready) {
            hasSwitchedTabsAlready = true
            // The page is switched at once only when the pager is laid out with no layout pending;
            // otherwise the switch waits for the next layout pass.
            if (ViewCompat.isLaidOut(binding.followerFollowingPager) && !binding.followerFollowingPager.isLayoutRequested) {
                // Position 1 is the followed-by-me tab according to the titles below, and false
                // skips the smooth-scroll animation.
                binding.followerFollowingPager.setCurrentItem(1, false)
            } else {
                binding.followerFollowingPager.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed before switching so it runs once; later layout changes do not
                        // reset the user's page.
                        view.removeOnLayoutChangeListener(this)
                        binding.followerFollowingPager.setCurrentItem(1, false)
                    }
                })
            }
        }

        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on swipe.
        binding.followerFollowingPager.offscreenPageLimit = 2
        binding.followerFollowingPager.adapter = FollowerFollowingPagerAdapter(this)
        TabLayoutMediator(
            binding.followerFollowingTabs,
            binding.followerFollowingPager
        ) { tab, position ->
            when (position) {
                0 -> tab.text = getString(BaseUiR.string.followers)
                1 -> tab.text = getString(BaseUiR.string.followed_by_me)
            }
        }.attach()

        binding.dialog.apply {
            // Ties the composition to the view tree's lifecycle, so it is released with the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                if (showDialog) {
                    // Read at composition time, so the dialog matches the tab open when the info
                    // item was tapped; any other position composes no dialog.
                    when (binding.followerFollowingPager.currentItem) {
                        0 -> StyledOneButtonDialog(
                            onDismiss = { showDialog = false },
                            title = stringResource(BaseUiR.string.my_followers_dialog_title),
                            primaryButtonText = stringResource(BaseUiR.string.understood),
                            primaryButtonOnClick = { showDialog = false }) {
                            Text(text = stringResource(BaseUiR.string.my_followers_dialog_description))
                        }
                        1 -> StyledOneButtonDialog(
                            onDismiss = { showDialog = false },
                            title = stringResource(BaseUiR.string.following_dialog_title),
                            primaryButtonText = stringResource(BaseUiR.string.understood),
                            primaryButtonOnClick = { showDialog = false }) {
                            Text(text = stringResource(BaseUiR.string.following_dialog_description))
                        }
                    }
                }
            }
        }
    }
}
