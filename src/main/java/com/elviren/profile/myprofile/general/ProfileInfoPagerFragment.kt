/*
 * Renders the profile info page by putting Compose content into the ComposeView of an inflated XML
 * layout. Before the view is built, the fragment tells the view model it is shown. Inside the
 * content it observes four LiveData streams: follower counts, profile info, rating and imprint.
 * Each section appears only for the matching Resource state. Taps go to view model handlers,
 * except the imprint link, which the fragment opens itself through customTabsUtil. The Dividers
 * helper and the two file-level padding values keep spacing consistent between sections.
 */
package com.elviren.profile.myprofile.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.elviren.basedomain.failure.Failure
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.AboutYouView
import com.elviren.baseui.views.compose.ButtonStyleNew
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.FollowFollowingView
import com.elviren.baseui.views.compose.ProfileHeaderState
import com.elviren.baseui.views.compose.ProfileRatingView
import com.elviren.baseui.views.compose.CompanyView
import com.elviren.baseui.views.compose.StyledDivider
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleSmallRegular
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentProfileInfoBinding
import com.elviren.util.ui.customtabs.CustomTabsUtil
import com.elviren.util.ui.getAppColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.ui.unit.dp

/**
 * The layout passed to BaseFragment must contain a ComposeView with id compose_root, or the page
 * stays empty.
 */
class ProfileInfoPagerFragment : BaseFragment<FragmentProfileInfoBinding>(R.layout.fragment_profile_info) {
    /**
     * Koin's inject() is lazy, so the util is resolved only when the imprint link is first tapped.
     */
    private val customTabsUtil: CustomTabsUtil by inject()
    private val viewModel: ProfileInfoViewModel by viewModel()

    override fun bindView(): (view: View) -> FragmentProfileInfoBinding = FragmentProfileInfoBinding::bind

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs on every view creation, such as a return from the back stack, and it runs
        // before the composition starts observing.
        viewModel.onShown()
        // Both safe calls are needed: if the base class returns no view, or the layout has no
        // compose_root, no content is set and no error is raised.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            findViewById<ComposeView>(R.id.compose_root)?.apply {
                // Ties disposal of the composition to the view tree's lifecycle, so the content is
                // released when the fragment's view is destroyed and not only when the fragment
                // is.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // observeAsState yields null until the LiveData first emits, so every read
                    // below is null-safe.
                    val followerFollowing by viewModel.followerFollowing.observeAsState()
                    val info by viewModel.profileInfo.observeAsState()
                    val rating by viewModel.rating.observeAsState()

                    // Padding comes before verticalScroll, so the 16dp inset stays fixed around
                    // the scrolling area rather than scrolling with it.
                    Column(
                        modifier = Modifier
                            .padding(paddingRegular)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The modify button and the follow row are shown in every state.
                        ComposeButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = viewModel::onModifyProfileClicked,
                            buttonText = stringResource(id = R.string.modify_profile),
                            buttonStyle = ButtonStyleNew.Outlined
                        )

                        Spacer(modifier = Modifier.height(paddingRegular))

                        // The counts are null while loading or on failure, not only on success.
                        FollowFollowingView(
                            onFollowingClicked = viewModel::onFollowingClicked,
                            onFollowersClicked = viewModel::onFollowersClicked,
                            followers = followerFollowing?.data?.followers,
                            following = followerFollowing?.data?.following
                        )

                        (info as? Resource.Success)?.also { res ->
                            val data = res.data
                            // The About section is shown only on success; the data!! below throws
                            // if a Success ever carries null data.
                            Spacer(modifier = Modifier.height(paddingBig))
                            AboutYouView(
                                text = data!!.aboutText,
                                allergiesText = data.allergiesText,
                                isSmoker = data.isSmoker,
                                onModifyClicked = viewModel::onAboutYouModifyClicked
                            )
                        }
                        (info as? Resource.Error)?.also {
                            // Keyed on the error value, so the message appears once per distinct
                            // error rather than on each recomposition; an equal error emitted
                            // again does not show it a second time.
                            LaunchedEffect(it) {
                                uiController().showMessage(Message.ErrorGeneral)
                            }
                        }

                        (rating as? Resource.Success)?.also { res ->
                            val profileRating = res.data
                            // Every optional section after the follow row is preceded by Dividers.
                            Dividers()
                            ProfileRatingView(
                                profileHeaderState = if (profileRating == null) {
                                    ProfileHeaderState.NotClickable
                                } else {
                                    ProfileHeaderState.Clickable(
                                        text = stringResource(id = R.string.more),
                                        onClick = viewModel::onProfileRatingClicked
                                    )
                                },
                                rating = profileRating
                            )
                        }

                        (rating as? Resource.Error)
                            ?.takeIf { it.failure == Failure.RatingFailure.MinimumAmountOfRatingsNotReached }
                            ?.also {
                                // Only the minimum-ratings failure shows an empty rating view; any
                                // other rating error shows no rating section at all.
                                Dividers()

                                ProfileRatingView(
                                    profileHeaderState = ProfileHeaderState.NotClickable,
                                    rating = null
                                )
                            }

                        (info as? Resource.Success)?.also { res ->
                            res.data!!.companySiteInfoUI.also { companyData ->
                                if (companyData.siteName.isNotEmpty()) {
                                    // The company block needs both a successful profile and a
                                    // non-empty siteName, so an empty site name hides it
                                    // completely.
                                    Dividers()

                                    CompanyView(
                                        imageUrl = companyData.base64Image,
                                        title = companyData.companyName,
                                        subtitle = companyData.siteName
                                    )
                                }
                            }
                        }

                        // Observed inline; the link is drawn only once a non-null imprint has been
                        // emitted.
                        viewModel.imprint.observeAsState().value?.also { imprint ->
                            Spacer(modifier = Modifier.height(paddingRegular))

                            Text(
                                text = stringResource(id = R.string.impressum),
                                modifier = Modifier
                                    .clickableWithoutTheme {
                                        // The context and accent colour are read at tap time, when
                                        // the fragment is attached; the tab is tinted with the
                                        // theme's colorAccent.
                                        customTabsUtil.createCustomTabIntent(
                                            imprint,
                                            requireContext(),
                                            getAppColor(requireContext(), com.elviren.base_ui.R.attr.colorAccent)
                                        )
                                    }
                                    .fillMaxWidth()
                                    .padding(vertical = paddingBig),
                                color = colorResource(id = R.color.grey40),
                                style = styleSmallRegular(textAlign = TextAlign.Center)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Places 24dp above and 24dp below the divider, a 48dp gap plus the divider between sections.
     */
    @Composable
    private fun Dividers() {
        Spacer(modifier = Modifier.height(paddingBig))

        StyledDivider()

        Spacer(modifier = Modifier.height(paddingBig))
    }

    /**
     * Left empty because all observation happens inside the composition.
     */
    override fun subscribeObservers() {
    }

    companion object {
        /**
         * Takes no arguments; the page gets its data from the view model alone.
         */
        fun newInstance() = ProfileInfoPagerFragment()
    }
}

/**
 * Used for the column inset, the gap under the modify button and the gap above the imprint.
 */
private val paddingRegular = 16.dp
/**
 * Used around dividers, above the About section and as the imprint link's vertical padding.
 */
private val paddingBig = 24.dp
