/*
 * Shows the last first-steps screen, where tapping done asks ReadyViewModel to finish account
 * initialisation and the fragment then reacts to the posted Resource. Loading puts up a blocking
 * overlay, and an error shows a general message and removes the overlay. Success removes the
 * overlay and routes to the destination named by the RedirectTo value.
 */
package com.elviren.firststeps.ready

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.firststeps.BaseFirstStepsFragment
import com.elviren.firststeps.R
import com.elviren.firststeps.databinding.FragmentReadyBinding
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.deepLinkNavigateTo
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReadyFragment : BaseFirstStepsFragment<FragmentReadyBinding>(R.layout.fragment_ready) {
    override fun bindView(): (view: View) -> FragmentReadyBinding =
        FragmentReadyBinding::bind

    private val readyViewModel by viewModel<ReadyViewModel>()


    override fun subscribeObservers() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop
        // when the view is destroyed and a recreated view gets a fresh observer.
        readyViewModel.firstStepsComplete.observeResource(
            viewLifecycleOwner
        ) { res ->
            when (res) {
                is Resource.Error -> run {
                    uiController().showMessage(Message.ErrorGeneral)
                    uiController().hideBlockingOverlay()
                }

                is Resource.Loading -> uiController().showBlockingOverlay()
                is Resource.Success -> run {
                    uiController().hideBlockingOverlay()
                    // Three results switch to a whole navigation flow through the UI controller,
                    // and organisation assignment goes by deep link on this fragment's
                    // NavController. Any other RedirectTo value leaves the user on this screen
                    // with the overlay already hidden.
                    when (res.data!!) {
                        RedirectTo.ToHomeScreen -> {
                            uiController().navigateToFlow(NavigationFlow.HomeScreenFlow)
                        }

                        RedirectTo.SiteAssignment -> {
                            uiController().navigateToFlow(NavigationFlow.SiteAssignmentFlow)
                        }
                        RedirectTo.ToLoginRegister -> {
                            uiController().navigateToFlow(NavigationFlow.LoginReigsterFlow)
                        }
                        RedirectTo.OrgAssignment -> {
                            findNavController().deepLinkNavigateTo(DeepLinkDestination.AssignOrganisation)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.doneBtn.setOnClickListener {
            readyViewModel.setFirstStepsComplete()
        }
    }


}
