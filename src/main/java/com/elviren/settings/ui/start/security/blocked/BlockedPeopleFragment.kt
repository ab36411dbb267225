/*
 * Shows the blocked-people list, lets the user unblock someone and navigates to the add screen.
 * The view model loads the list, and unblock clicks from the adapter go back to it. Two observed
 * results then refresh the adapter and the hint label: the initial load and each unblock. Only the
 * unblock result drives the blocking overlay and the success or error messages.
 */
package com.elviren.settings.ui.start.security.blocked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.settings.R
import com.elviren.settings.databinding.FragmentBlockedPeopleBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockedPeopleFragment : BaseFragment<FragmentBlockedPeopleBinding>(
    R.layout.fragment_blocked_people) {

    override fun bindView(): (view: View) -> FragmentBlockedPeopleBinding {
        return FragmentBlockedPeopleBinding::bind
    }

    private val blockedPeopleViewModel: BlockedPeopleViewModel by viewModel()

    override val title: String get() = getString(com.elviren.base_ui.R.string.blocked_people)

    /**
     * The adapter is created with the fragment, so it lives longer than any one view;
     * onDestroyView detaches it for that reason.
     */
    private val adapter: RemoveBlacklistPersonAdapter = RemoveBlacklistPersonAdapter { blockedPerson ->
        blockedPeopleViewModel.unblockPerson(blockedPerson)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Start loading the blocked people before the view is built
        blockedPeopleViewModel.apply {
            // This runs on each view creation, so returning from the add screen reloads the list.
            getBlockedPeople()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiController().showToolbar(
            showBackArrow = false
        )

        binding.blockedPeopleRecycler.adapter = adapter

        binding.addBlockedPersonBtn.setOnClickListener {
            findNavController().navigate(
                BlockedPeopleFragmentDirections.actionBlockedPeopleFragmentToAddBlockedPersonFragment()
            )
        }
    }

    override fun onDestroyView() {
        // Clearing the adapter lets the destroyed RecyclerView be released while the fragment and
        // its adapter stay alive.
        binding.blockedPeopleRecycler.adapter = null
        super.onDestroyView()
    }

    override fun subscribeObservers() {
        blockedPeopleViewModel.blockedPeopleData.observeEventResource(viewLifecycleOwner, false) { result ->
            when (result) {
                is Resource.Success -> {
                    val data = result.data

                    // A Success result is expected to hold data, and the !! throws if it is null.
                    // Loading and error states of the first load leave the screen unchanged.
                    adapter.setPeople(data!!.blockedPeople)
                    binding.emptyListExplanationLbl.isVisible = data.shouldShowExplanationText
                }
                else -> {}
            }
        }


        blockedPeopleViewModel.unblockPersonResult.observeEventResource(viewLifecycleOwner, false) {
            when (it) {
                is Resource.Success -> {
                    val data = it.data

                    // This hides the overlay shown in the Loading branch below, before the list is
                    // refreshed.
                    uiController().hideBlockingOverlay()
                    adapter.setPeople(data!!.blockedPeople)

                    binding.emptyListExplanationLbl.isVisible = data.shouldShowExplanationText

                    // The unblocked person's name fills the placeholder in the localized success
                    // text.
                    uiController().showMessage(
                        Message.Success(
                            String.format(
                                getString(com.elviren.base_ui.R.string.placeholder_was_removed_from_blocklist),
                                data.recentlyUnblockedPerson
                            )
                        )
                    )
                }
                is Resource.Error -> {
                    // On failure the overlay is removed and the list is left as it was.
                    uiController().hideBlockingOverlay()
                    uiController().showMessage(Message.ErrorGeneral)
                }
                is Resource.Loading -> {
                    uiController().showBlockingOverlay()
                }
            }
        }
    }
}
