/*
 * Shows a people search field and a list of suggested people to follow, drawn with Compose inside
 * the fragment's layout view. The search text and the suggestion list are read from
 * FollowPersonViewModel. Typing, clearing, row taps and follow taps are all passed back to it. The
 * result of a follow request comes back through a separate observed stream in subscribeObservers,
 * which shows or hides a blocking overlay and a success message. onCreateView expects the root
 * view of the inflated layout to be a ComposeView.
 */
package com.elviren.profile.myprofile.followerfollowing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.usecase.profile.FollowSuggestions
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ListWithCutDivider
import com.elviren.baseui.views.compose.PersonWithCompanyRow
import com.elviren.baseui.views.compose.PersonsRoleRowView
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.defaultPadding
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.profile.databinding.FragmentFollowPersonBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.ui.unit.dp

class FollowPersonFragment :
    BaseFragment<FragmentFollowPersonBinding>(com.elviren.profile.R.layout.fragment_follow_person) {
    /**
     * Koin provides this view model, scoped to the fragment, so it outlives view recreation on the
     * back stack.
     */
    private val viewModel: FollowPersonViewModel by viewModel()

    override fun bindView(): (View) -> FragmentFollowPersonBinding = FragmentFollowPersonBinding::bind

    /**
     * Each emitted resource matches at most one of the three checks. Loading shows the overlay.
     * Success shows the followed message and hides the overlay. Error only hides the overlay and
     * shows no message here.
     */
    override fun subscribeObservers() {
        viewModel.followPersonResult.observeEventResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                uiController().showMessage(Message.Success(getString(R.string.person_followed)))
                uiController().hideBlockingOverlay()
            }
            if (it is Resource.Error) {
                uiController().hideBlockingOverlay()
            }
            if (it is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the root view of fragment_follow_person is not a
        // ComposeView.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Disposes the composition when the view tree's lifecycle ends, so it is not kept
            // while the fragment waits on the back stack without a view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Starts as an empty string until the flow emits, and stops collecting while
                    // the lifecycle is below STARTED.
                    val searchValue by viewModel.searchValue.collectAsStateWithLifecycle("")

                    Row(
                        modifier = Modifier.padding(padding),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The field always shows the view model's value, so a keystroke appears
                        // only after onSearchChanged leads to a new searchValue emission.
                        BasicTextField(
                            value = searchValue,
                            onValueChange = viewModel::onSearchChanged,
                            modifier = Modifier.weight(0.9f),
                            textStyle = styleBigRegular(textAlign = TextAlign.Start),
                            singleLine = true,
                        ) { invocation ->
                            if (searchValue.isEmpty()) {
                                Text(
                                    text = stringResource(id = R.string.type_first_lastname),
                                    color = colorResource(id = R.color.grey40),
                                    style = styleBigRegular()
                                )
                            }
                            invocation()
                        }
                        // Clearing goes through the same onSearchChanged path as typing, using an
                        // empty string.
                        Icon(
                            painter = painterResource(id = R.drawable.icon_x),
                            contentDescription = stringResource(id = R.string.delete),
                            modifier = Modifier.clickableWithoutTheme(bounded = false) { viewModel.onSearchChanged("") }
                        )
                    }
                    Text(
                        text = stringResource(id = R.string.results_from_last_trips).uppercase(),
                        modifier = Modifier.padding(padding),
                        style = styleMediumRegular()
                    )
                    // The state is null until the LiveData has a value. Below the header nothing
                    // is drawn for null, Loading or Error.
                    val suggestions: Resource<FollowSuggestions>? by viewModel.followSuggestions.observeAsState()
                    // Copied into a local val because a delegated property cannot be smart cast to
                    // Resource.Success.
                    val resource = suggestions
                    if (resource is Resource.Success) {
                        val data = resource.data
                        // The == true check covers a null data or a null list. For example, if
                        // data is null, the comparison is false, so the else branch draws an empty
                        // list instead of the empty-suggestions text.
                        if (data?.followSuggestions?.isEmpty() == true) {
                            Text(
                                modifier = Modifier.padding(padding),
                                text = stringResource(id = R.string.follow_person_empty_suggestions_list),
                                color = colorResource(id = R.color.grey80),
                                style = styleMediumRegular()
                            )
                        } else {
                            // The list scrolls by itself, under the fixed search row and header.
                            ListWithCutDivider(
                                modifier = Modifier.verticalScroll(rememberScrollState()),
                                items = data?.followSuggestions ?: emptyList()
                            ) { person, _ ->
                                PersonsRoleRowView(modifier = Modifier
                                    .clickableWithoutTheme { viewModel.onPersonClicked(person.id) }
                                    .padding(defaultPadding),
                                    left = {
                                        PersonWithCompanyRow(
                                            Modifier,
                                            "${person.firstName} ${person.lastName}",
                                            person.image,
                                            person.company,
                                            false
                                        )
                                    },
                                    right = {
                                        Icon(
                                            painter = painterResource(id = R.drawable.icon_circle_plus),
                                            contentDescription = stringResource(id = R.string.follow_person),
                                            modifier = Modifier.clickableWithoutTheme(bounded = false) {
                                                // The outcome of this call arrives through
                                                // followPersonResult, which drives the overlay and
                                                // message in subscribeObservers.
                                                viewModel.onFollowPerson(
                                                    person.id
                                                )
                                            },
                                            tint = accentColorOrDefault()
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is hidden again each time the view is created, including after returning
        // from the back stack.
        uiController().hideToolbar()
    }
}

/**
 * Shared by the search row, the header text and the empty-list text, while list rows use
 * defaultPadding.
 */
private val padding = 16.dp
