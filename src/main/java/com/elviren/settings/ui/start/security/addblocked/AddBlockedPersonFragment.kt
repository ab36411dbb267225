/*
 * Lets the user block a person, either by tapping someone in a list of people they recently
 * travelled with or by typing a first and last name into a Compose dialog. Creating the view calls
 * the view model's onCreateView. LiveData observers then fill the adapter and react to the two
 * block requests. A block request shows a blocking overlay while it is loading, and on success
 * shows a confirmation and navigates up. Two Compose state flags are shared by the XML click
 * listeners, the observers and the embedded ComposeView, and they decide which dialog is on
 * screen.
 */
package com.elviren.settings.ui.start.security.addblocked

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.StyledOneButtonDialog
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.settings.R
import com.elviren.settings.databinding.FragmentAddBlockedPersonBinding
import com.elviren.util.misc.KeyboardManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hybrid screen that uses a view-binding layout for the list, search field and buttons, plus a
 * ComposeView (binding.dialogs) that holds only the dialogs.
 */
class AddBlockedPersonFragment : BaseFragment<FragmentAddBlockedPersonBinding>(
    R.layout.fragment_add_blocked_person
) {

    /**
     * Returns the generated bind function so the inflated root view can be turned into this
     * screen's binding.
     */
    override fun bindView(): (View) -> FragmentAddBlockedPersonBinding {
        return FragmentAddBlockedPersonBinding::bind
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * attached again each time the view is recreated.
     */
    override fun subscribeObservers() {
        // The full list and the search-filtered list both feed the same adapter, so whichever
        // emitted most recently is shown. Loading and error states are ignored and leave the
        // current list unchanged.
        viewModel.lastPeopleTravelledWith.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val data = it.data
                adapter.setPeople(data!!)
                // Hides the recent-people section when the list is empty. For example, a search
                // that matches 0 people sets the group to GONE, and matching 2 people makes it
                // VISIBLE again.
                binding.lastTravelledVisibilityGroup.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        viewModel.lastPeopleTravelledWithFiltered.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val data = it.data
                adapter.setPeople(data!!)
                binding.lastTravelledVisibilityGroup.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        // Result of blocking someone from the list. Loading shows the overlay, and both Success
        // and Error hide it, so the overlay ends up cleared once any final state arrives.
        viewModel.blockedPersonResult.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                uiController().hideBlockingOverlay()
                uiController().showMessage(Message.Success(getString(com.elviren.base_ui.R.string.person_blocked)))
                findNavController().navigateUp()
            }

            if (it is Resource.Loading) {
                uiController().showBlockingOverlay()
            }

            if (it is Resource.Error) {
                uiController().hideBlockingOverlay()
                // Two known failures get their own message, and every other failure falls back to
                // the general error message.
                when (it.failure) {
                    Failure.SettingsFailure.UserAlreadyBlocked -> {
                        uiController().showMessage(Message.Error(getString(com.elviren.base_ui.R.string.user_already_blocked)))
                    }
                    Failure.SettingsFailure.InvalidNameToBlock -> {
                        uiController().showMessage(Message.Error(getString(com.elviren.base_ui.R.string.name_of_person_invalid)))
                    }
                    else -> uiController().showMessage(Message.ErrorGeneral)
                }
            }
        }
        // The keyboard is hidden and the dialog flag is cleared on every emission, including
        // Loading. The name dialog therefore closes as soon as the request starts, not only when
        // it finishes.
        viewModel.blockPersonByNameResult.observeResource(viewLifecycleOwner) {
            keyboardManager.hideKeyboard(requireView())
            showBlockDialog = false
            if (it is Resource.Success) {
                uiController().hideBlockingOverlay()
                uiController().showMessage(Message.Success(getString(com.elviren.base_ui.R.string.person_blocked)))
                findNavController().navigateUp()
            }

            if (it is Resource.Loading) {
                uiController().showBlockingOverlay()
            }

            if (it is Resource.Error) {
                uiController().hideBlockingOverlay()
                when (it.failure) {
                    Failure.SettingsFailure.UserAlreadyBlocked -> {
                        uiController().showMessage(Message.Error(getString(com.elviren.base_ui.R.string.user_already_blocked)))
                    }
                    Failure.SettingsFailure.InvalidNameToBlock -> {
                        uiController().showMessage(Message.Error(getString(com.elviren.base_ui.R.string.name_of_person_invalid)))
                    }
                    else -> uiController().showMessage(Message.ErrorGeneral)
                }
            }
        }
    }

    /**
     * Both are lazy delegates, so declaring them below subscribeObservers does not matter. They
     * are resolved on first access.
     */
    private val viewModel: AddBlockedPersonViewModel by viewModel()
    private val keyboardManager: KeyboardManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the layout is inflated, and it runs again every time the view is recreated,
        // for example when returning from the back stack.
        viewModel.onCreateView()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Compose snapshot state. Setting these from View click listeners or observers recomposes the
     * ComposeView content, which adds or removes the dialogs.
     */
    private var showBlockDialog by mutableStateOf(false)
    private var showInfoDialog by mutableStateOf(false)

    /**
     * Created once per fragment instance, so it outlives view recreation and is re-attached to the
     * new RecyclerView in onViewCreated. Tapping a row blocks by that person's first and last
     * name.
     */
    private val adapter = AddBlockedPersonAdapter(
        onAddBlacklistedPersonClicked = { person ->
            viewModel.blockPerson(person.firstName, person.lastName)
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().hideToolbar()
        binding.addBlockedPeopleRecycler.adapter = adapter
        binding.arrow.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.dialogs.apply {
            // Disposes the composition together with the fragment's view rather than the fragment,
            // so no composition outlives the binding it was created for.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The two flags are independent, so both dialogs can be on screen at the same
                // moment.
                if (showInfoDialog) {
                    StyledOneButtonDialog(
                        title = stringResource(com.elviren.base_ui.R.string.block),
                        onDismiss = { showInfoDialog = false },
                        primaryButtonText = stringResource(com.elviren.base_ui.R.string.understood),
                        primaryButtonOnClick = { showInfoDialog = false },
                        content = {
                            Text(stringResource(com.elviren.base_ui.R.string.block_person_info))
                        }
                    )
                }
                if (showBlockDialog) {
                    StyledOneButtonDialog(
                        title = stringResource(com.elviren.base_ui.R.string.block),
                        onDismiss = { showBlockDialog = false },
                        primaryButtonText = stringResource(com.elviren.base_ui.R.string.add),
                        primaryButtonOnClick = viewModel::onBlockPerson,
                        content = {
                            Text(
                                stringResource(com.elviren.base_ui.R.string.block_person_warning),
                                style = styleBigRegular()
                            )
                            Spacer(Modifier.height(dialogPadding))
                            OutlinedTextField(
                                placeholder = { Text("First name") },
                                value = viewModel.personToAddFirstName.observeAsState("").value!!,
                                onValueChange = viewModel::onFirstNameChanged,
                                modifier = Modifier.fillMaxWidth()
                            )
                            Spacer(Modifier.height(dialogPadding))
                            OutlinedTextField(
                                placeholder = { Text("Last name") },
                                value = viewModel.personToAddLastName.observeAsState("").value!!,
                                onValueChange = viewModel::onLastNameChanged,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    )
                }
            }
        }

        binding.addBlockedPersonBtn.setOnClickListener {
            showBlockDialog = true
        }

        binding.info.setOnClickListener {
            showInfoDialog = true
        }

        // Sends the whole current text after every edit. The matching people come back through
        // lastPeopleTravelledWithFiltered and replace the adapter's contents.
        binding.searchLastPeopleText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.searchForPersonToBlock(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
