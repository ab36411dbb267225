/*
 * Shows the people the user follows in a Compose screen hosted by a fragment, and lets the user
 * unfollow or block each one. onCreateView asks the view model to load the list, then builds the
 * UI from the view model's followed LiveData. Tapping a row's more icon stores that person in a
 * Compose state field, and a bottom sheet opens whenever that field is non-null. The sheet's
 * actions hide the sheet, call the view model and then clear the field. The block result comes
 * back through an event LiveData in subscribeObservers, which shows or hides a blocking overlay
 * and a message.
 */
package com.elviren.profile.myprofile.followerfollowing

import androidx.compose.material3.ExperimentalMaterial3Api
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.FollowedPerson
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.ListWithCutDivider
import com.elviren.baseui.views.compose.PersonWithCompanyRow
import com.elviren.baseui.views.compose.PersonsRoleRowView
import com.elviren.baseui.views.compose.RowSheetItem
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.defaultBottomSheetPadding
import com.elviren.baseui.views.compose.defaultPadding
import com.elviren.baseui.views.compose.roundedTopCornerShape
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentFollowingBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * onCreateView casts the root produced by the base class to ComposeView, so the root view of the
 * fragment_following layout must be a ComposeView.
 */
class FollowingFragment : BaseFragment<FragmentFollowingBinding>(R.layout.fragment_following) {

    /**
     * The view model is resolved lazily through Koin and is scoped to this fragment.
     */
    private val viewModel: FollowingViewModel by viewModel()
    /**
     * A non-null value means the action sheet is open for that person. Because the value is backed
     * by mutableStateOf, every write recomposes the setContent block. It is a fragment property
     * rather than a remembered value, so it lives as long as the fragment instance, not just the
     * current view.
     */
    private var followedPersonClicked by mutableStateOf<FollowedPerson?>(null)

    override fun bindView(): (View) -> FragmentFollowingBinding = FragmentFollowingBinding::bind

    override fun subscribeObservers() {
        viewModel.followed.observeResource(viewLifecycleOwner) { }
        // The three checks are separate ifs on one resource, so at most one of them runs per
        // emission. Loading raises the overlay, and both Success and Error lower it before showing
        // their message, so the overlay is never left up after a finished request.
        viewModel.blockAndUnfollow.observeEventResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                uiController().hideBlockingOverlay()
                uiController().showMessage(
                    Message.Success(
                        getString(
                            com.elviren.base_ui.R.string.person_unfollowed
                        )
                    )
                )
            }
            if (resource is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
            if (resource is Resource.Error) {
                uiController().hideBlockingOverlay()
                uiController().showMessage(Message.ErrorGeneral)
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The list is requested on every view creation, including when the fragment comes back
        // from the back stack. The request starts before the composition begins observing.
        viewModel.getFollowed()
        // setContent replaces whatever the layout had inside the ComposeView. The binding from
        // bindView still points at this same root view.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed. This ties
            // it to the fragment's view rather than to the window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // observeAsState starts as null until the LiveData emits. Until then neither the
                // list nor the button is drawn.
                val followed = viewModel.followed.observeAsState().value
                // Only Success renders the list and button. Loading and Error show nothing in this
                // branch, although a sheet that is already open is still drawn below it.
                if (followed is Resource.Success) {
                    val data = followed.data
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // A null data list fails this check and falls into the else branch as an
                        // empty list. The empty-state text appears only for a non-null empty list,
                        // so null data shows no rows and no text.
                        if (data?.isEmpty() == true) {
                            Text(
                                text = stringResource(R.string.empty_follower_list),
                                modifier = Modifier
                                    .padding(16.dp)
                                    .weight(1f),
                                color = colorResource(R.color.grey80),
                                style = styleMediumRegular(
                                    textAlign = TextAlign.Center
                                ),
                            )
                        } else {
                            // weight(1f) gives the scrolling list all the height left in the
                            // column. This keeps the follow button pinned under it.
                            ListWithCutDivider(
                                modifier = Modifier
                                    .verticalScroll(rememberScrollState())
                                    .weight(1f),
                                items = data ?: emptyList(),
                                renderItem = { person, _ ->
                                    PersonsRoleRowView(
                                        Modifier
                                            .clickableWithoutTheme { viewModel.onPersonClicked(person.id) }
                                            .padding(defaultPadding),
                                        left = {
                                            PersonWithCompanyRow(
                                                name = "${person.firstName} ${person.lastName}",
                                                profilePictureUrl = person.image,
                                                companyName = person.company.companyName,
                                                isVerified = false
                                            )
                                        },
                                        right = {
                                            Icon(
                                                painter = painterResource(id = com.elviren.base_ui.R.drawable.icon_edit_horizontal),
                                                contentDescription = stringResource(id = com.elviren.base_ui.R.string.more),
                                                modifier = Modifier.clickableWithoutTheme(bounded = false) {
                                                    // Setting this state recomposes the content and
                                                    // opens the bottom sheet for this person. Tapping
                                                    // the row itself instead goes to onPersonClicked
                                                    // with the id.
                                                    followedPersonClicked = person
                                                }
                                            )
                                        }
                                    )
                                }
                            )
                        }
                        // The button is drawn in both the empty and non-empty cases, but only
                        // while the followed resource is a Success.
                        ComposeButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(defaultPadding),
                            buttonText = stringResource(com.elviren.base_ui.R.string.following_dialog_title),
                            onClick = viewModel::onFollowUserButtonClick,
                        )
                    }
                }
                // The sheet depends only on followedPersonClicked, not on the followed resource,
                // so it stays composed until the state is cleared.
                followedPersonClicked?.let { followedPerson ->
                    val scope = rememberCoroutineScope()
                    // The scope and sheet state are remembered inside this let block. They are
                    // dropped when the field becomes null and created again for the next person.
                    val bottomSheetState = rememberModalBottomSheetState()
                    ModalBottomSheet(
                        onDismissRequest = { followedPersonClicked = null },
                        sheetState = bottomSheetState,
                        shape = roundedTopCornerShape,
                        containerColor = Color.White,
                        dragHandle = {},
                        content = {
                            Column(
                                modifier = Modifier
                                    .padding(defaultBottomSheetPadding),
                            ) {
                                val stopFollowing =
                                    stringResource(id = com.elviren.base_ui.R.string.dont_follow_anymore)
                                RowSheetItem(
                                    text = {
                                        Text(
                                            text = stopFollowing,
                                            style = styleMediumRegular()
                                        )
                                    },
                                    icon = {
                                        Icon(
                                            painter = painterResource(id = com.elviren.base_ui.R.drawable.icon_user_x),
                                            contentDescription = stopFollowing
                                        )
                                    },
                                    onClick = {
                                        scope.launch {
                                            // hide suspends until the closing animation ends. Only
                                            // after that does the view model get called and the
                                            // state get cleared, which removes the sheet from
                                            // composition without cutting its animation short.
                                            bottomSheetState.hide()
                                            viewModel.unfollow(followedPerson.id)
                                            followedPersonClicked = null
                                        }
                                    }
                                )
                                val blockAndStopFollowing =
                                    stringResource(id = com.elviren.base_ui.R.string.block_and_dont_follow_anymore)
                                RowSheetItem(
                                    text = {
                                        Text(
                                            text = blockAndStopFollowing,
                                            color = colorResource(id = com.elviren.base_ui.R.color.colorError),
                                            style = styleMediumRegular()
                                        )
                                    },
                                    icon = {
                                        Icon(
                                            painter = painterResource(id = com.elviren.base_ui.R.drawable.icon_circle_block),
                                            contentDescription = blockAndStopFollowing,
                                            tint = colorResource(com.elviren.base_ui.R.color.colorError)
                                        )
                                    },
                                    onClick = {
                                        scope.launch {
                                            bottomSheetState.hide()
                                            // The first and last name are passed along with the
                                            // id. The overlay and message for this action come
                                            // from the blockAndUnfollow observer in
                                            // subscribeObservers, not from this coroutine.
                                            viewModel.blockAndUnfollow(followedPerson.id, followedPerson.firstName, followedPerson.lastName)
                                            // Clearing the state after the call lets the sheet
                                            // leave composition. onDismissRequest does the same
                                            // when the user swipes or taps outside the sheet.
                                            followedPersonClicked = null
                                        }
                                    }
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * This factory creates the fragment with no arguments. All of its data comes from the view
         * model.
         */
        fun newInstance() = FollowingFragment()
    }
}
