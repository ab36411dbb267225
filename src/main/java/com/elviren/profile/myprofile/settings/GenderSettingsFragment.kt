/*
 * Lets the user pick a gender from a radio group and keeps that group in step with the view
 * model's genderData resource. Clicks send the chosen GenderUI to the view model to save, while
 * the observer maps each arriving gender to a radio button id and checks it.
 */
package com.elviren.profile.myprofile.settings

import android.os.Bundle
import android.view.View

import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentGenderBinding
import com.elviren.profile.model.GenderUI
import com.elviren.util.setCheckIfNotEqualToPreviousState

import org.koin.androidx.viewmodel.ext.android.viewModel

class GenderSettingsFragment :
    BaseFragment<FragmentGenderBinding>(R.layout.fragment_gender) {

    private val genderViewModel: GenderSettingsViewModel by viewModel()

    override fun bindView(): (View) -> FragmentGenderBinding = FragmentGenderBinding::bind

    override fun subscribeObservers() {
        genderViewModel.genderData.observeResource(viewLifecycleOwner) {
            // Success moves the selection. An Error carrying a gender (a failed save) shows the
            // general error and moves the selection back to it; loading and a failed load keep
            // the current choice.
            if (it is Resource.Error && it.data != null) uiController().showMessage(Message.ErrorGeneral)
            if (it is Resource.Success || it is Resource.Error && it.data != null) {
                // The earlier condition makes data non-null for an Error; the when has no else, so
                // it must cover every GenderUI value, and each value maps to exactly one button
                // id.
                val genderState = when (it.data!!) {
                    GenderUI.Female -> R.id.female
                    GenderUI.Male -> R.id.male
                    GenderUI.Diverse -> R.id.diverse
                    GenderUI.NoInput -> R.id.no_input
                }
                binding.genderRadioGroup.setCheckIfNotEqualToPreviousState(genderState)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button sends its own fixed value; the radio group already checks the clicked
        // button, and the observer moves the check back only when an Error carrying a gender
        // arrives.
        binding.female.setOnClickListener {
            genderViewModel.setNewGenderInfo(GenderUI.Female)
        }
        binding.male.setOnClickListener {
            genderViewModel.setNewGenderInfo(GenderUI.Male)
        }
        binding.diverse.setOnClickListener {
            genderViewModel.setNewGenderInfo(GenderUI.Diverse)
        }
        binding.noInput.setOnClickListener {
            genderViewModel.setNewGenderInfo(GenderUI.NoInput)
        }
    }

    override val title get() = getString(com.elviren.base_ui.R.string.gender)
}
