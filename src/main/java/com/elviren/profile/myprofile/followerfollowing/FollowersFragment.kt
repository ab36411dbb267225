/*
 * Shows a list of followers in a fragment whose layout root is a ComposeView. When its view is
 * created, the fragment asks the view model to load followers. It then draws whatever the
 * followers LiveData holds: a hint text when a successful result has an empty list, or else a
 * scrollable list of person rows with dividers. Tapping a row passes that person's id to the view
 * model, and states other than success draw nothing.
 */
package com.elviren.profile.myprofile.followerfollowing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.ListWithCutDivider
import com.elviren.baseui.views.compose.PersonWithCompanyRow
import com.elviren.baseui.views.compose.PersonsRoleRowView
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.defaultPadding
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentFollowersBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowersFragment : BaseFragment<FragmentFollowersBinding>(R.layout.fragment_followers) {
    /**
     * Koin supplies this view model, scoped to the fragment.
     */
    private val viewModel: FollowersViewModel by viewModel()

    override fun bindView(): (View) -> FragmentFollowersBinding = FragmentFollowersBinding::bind

    override fun subscribeObservers() {
        // The Compose content in onCreateView reads the same LiveData through observeAsState, so
        // drawing does not go through this observer.
        viewModel.followers.observeResource(viewLifecycleOwner) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs on each view creation, so the list is requested again when the fragment's view
        // is rebuilt, for example on return from the back stack.
        viewModel.getFollowers()
        // The cast requires fragment_followers to have a ComposeView as its root; any other root
        // type throws ClassCastException.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Ties disposal to the view's lifecycle rather than the fragment's, because a fragment
            // on the back stack can outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The first value is the LiveData's current value, which is null if nothing has
                // been posted yet; that falls to the else branch and draws nothing until a value
                // arrives.
                when (val result = viewModel.followers.observeAsState().value) {
                    is Resource.Success -> {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // A null list fails this check, so it reaches the list branch as
                            // listOf() and draws an empty list instead of the hint text.
                            if (result.data?.isEmpty() == true)
                                Text(
                                    text = stringResource(R.string.empty_follower_list),
                                    modifier = Modifier.padding(16.dp),
                                    style = styleMediumRegular(textAlign = TextAlign.Center),
                                    color = colorResource(R.color.grey80)
                                )
                            else
                                ListWithCutDivider(
                                    modifier = Modifier.verticalScroll(rememberScrollState()),
                                    items = result.data ?: listOf()
                                ) { item, index ->
                                    PersonsRoleRowView(
                                        modifier = Modifier
                                            .clickableWithoutTheme {
                                                viewModel.onPersonClicked(item.id)
                                            }
                                            .padding(defaultPadding),
                                        left = {
                                            PersonWithCompanyRow(
                                                Modifier,
                                                item.firstName + " " + item.lastName,
                                                item.image,
                                                item.company.companyName,
                                                false
                                            )
                                        }, right = { })
                                }
                        }

                    }
                    else -> null
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so no Bundle is set on the new fragment.
         */
        fun newInstance(): FollowersFragment {
            return FollowersFragment()
        }
    }
}
