/*
 * Drives the work step of first steps: every time the fragment resumes, it asks AddWorkViewModel
 * whether a work address is present and observes the answer as a resource. A successful true moves
 * on to the profile picture step. Loading locks both buttons, and success or error unlocks them.
 * The add button deep-links to the add-location screen with "work", marked as coming from first
 * steps, while the not-now row skips straight to the profile picture step.
 */
package com.elviren.firststeps.addwork

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.firststeps.BaseFirstStepsFragment
import com.elviren.firststeps.R
import com.elviren.firststeps.databinding.FragmentAddWorkBinding
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.deepLinkNavigateTo
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddWorkFragment : BaseFirstStepsFragment<FragmentAddWorkBinding>(R.layout.fragment_add_work) {
    private val addWorkViewModel by viewModel<AddWorkViewModel>()

    override fun bindView(): (View) -> FragmentAddWorkBinding = FragmentAddWorkBinding::bind

    override fun subscribeObservers() {
        addWorkViewModel.shouldNavigateFurther.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // Success is assumed to carry non-null data; false leaves the user here to add an
                // address or skip.
                if (it.data!!) findNavController().navigate(
                    AddWorkFragmentDirections.actionAddWorkFragmentToAddProfilePictureFragment()
                )

                // Re-enables both buttons after any success, including when no navigation
                // happened, undoing the lock set while loading; an error does the same.
                binding.addWorkBtn.isClickable = true
                binding.workNotNow.notNow.isClickable = true
            }

            if (it is Resource.Error) {
                uiController().showMessage(Message.ErrorGeneral)
                binding.addWorkBtn.isClickable = true
                binding.workNotNow.notNow.isClickable = true
            }

            if (it is Resource.Loading) {
                when (it.data) {
                    else -> {
                        // Any loading state, whatever data it holds, blocks taps on both buttons
                        // while the check runs.
                        binding.addWorkBtn.isClickable = false
                        binding.workNotNow.notNow.isClickable = false
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.workNotNow.root.setOnClickListener {
            findNavController().navigate(
                AddWorkFragmentDirections.actionAddWorkFragmentToAddProfilePictureFragment()
            )
        }

        binding.addWorkBtn.setOnClickListener {
            findNavController().deepLinkNavigateTo(
                DeepLinkDestination.AddLocation(
                    "work",
                    isFromFirstSteps = true
                )
            )
        }
    }

    /**
     * Running the check on every resume also repeats it after returning from the add-location
     * screen, so a newly saved address moves the user on.
     */
    override fun onResume() {
        super.onResume()

        addWorkViewModel.checkIfWorkAddressPresent()
    }
}
