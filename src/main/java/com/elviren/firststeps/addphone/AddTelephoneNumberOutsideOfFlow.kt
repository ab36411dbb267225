/*
 * Offers adding a phone number outside the first-steps flow by forwarding the skip and add taps to
 * its view model. The presence check is started in onCreateView, before the click listeners exist.
 * It therefore runs once per view creation rather than on every resume. No observers are
 * registered, so nothing the view model reports is reflected on this screen.
 */
package com.elviren.firststeps.addphone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elviren.firststeps.BaseFirstStepsFragment
import com.elviren.firststeps.R
import com.elviren.firststeps.databinding.FragmentAddPhoneSkippingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddTelephoneNumberOutsideOfFlow : BaseFirstStepsFragment<FragmentAddPhoneSkippingBinding>(R.layout.fragment_add_phone_skipping)
{

    override fun bindView() = FragmentAddPhoneSkippingBinding::bind

    private val addTelephoneNumberInFlowViewModel: AddTelephoneNumberOutsideOfFlowViewModel by viewModel()


    override fun subscribeObservers() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        addTelephoneNumberInFlowViewModel.checkIfTelephoneNumberPresent()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This listener is set on the skip binding itself rather than its root. It only calls
        // skipAddingNumber, and this screen does no navigation of its own.
        binding.phoneNotNow.apply {
            this.setOnClickListener {
                addTelephoneNumberInFlowViewModel.skipAddingNumber()
            }
        }
        // Adding a number is handed off entirely to onAddPhone.
        binding.addPhoneBtn.apply {
            this.setOnClickListener {
                addTelephoneNumberInFlowViewModel.onAddPhone()
            }
        }
    }
}
