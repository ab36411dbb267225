/*
 * Shows the add-phone step of the first-steps flow and leads on to the profile-picture step. Each
 * time the screen resumes, it asks its view model whether a phone number is already present. The
 * observed result either blocks taps on the skip control while loading, or re-enables it and
 * navigates once a true success arrives. Tapping the skip row navigates straight away without
 * asking the view model.
 */
package com.elviren.firststeps.addphone

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.firststeps.BaseFirstStepsFragment
import com.elviren.firststeps.R
import com.elviren.firststeps.databinding.FragmentAddPhoneBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddTelephoneNumberFragment : BaseFirstStepsFragment<FragmentAddPhoneBinding>(R.layout.fragment_add_phone) {

    override fun bindView() = FragmentAddPhoneBinding::bind

    private val addTelephoneNumberInFlowViewModel: AddTelephoneNumberViewModel by viewModel()


    /**
     * This success branch expects a Success to carry non-null data, because the !! throws on null.
     * Only a true value navigates, so a false success leaves the user on this screen.
     */
    override fun subscribeObservers() {
        addTelephoneNumberInFlowViewModel.shouldNavigateFurther.observeEventResource(viewLifecycleOwner) {
            if (it is Resource.Success && it.data!!){
                binding.phoneNotNow.notNow.isClickable=true
                binding.phoneNotNow.notNow.isClickable=true
                findNavController().navigate(
                    AddTelephoneNumberFragmentDirections
                        .actionAddTelephoneNumberFragmentToAddProfilePictureFragment()
                )
            }
            // While the check is loading, notNow is made unclickable. A later true success turns
            // it back on before navigating.
            if(it is Resource.Loading) {
                binding.phoneNotNow.notNow.isClickable=false
                binding.phoneNotNow.notNow.isClickable=false
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.phoneNotNow.apply {
            // The listener sits on the root of the included skip layout, so it does not depend on
            // the clickability toggled on notNow.
            root.setOnClickListener {
                findNavController().navigate(
                    AddTelephoneNumberFragmentDirections
                        .actionAddTelephoneNumberFragmentToAddProfilePictureFragment()
                )
            }
        }
    }
    /**
     * The check runs on every resume, so returning to this screen asks again.
     */
    override fun onResume() {
        super.onResume()
        addTelephoneNumberInFlowViewModel.checkIfTelephoneNumberPresent()
    }
}
