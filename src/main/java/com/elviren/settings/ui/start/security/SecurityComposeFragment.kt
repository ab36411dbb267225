package com.elviren.settings.ui.start.security

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.consent.ConsentManager
import com.elviren.settings.R
import com.elviren.settings.databinding.FragmentSecurityComposeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class SecurityComposeFragment:
    BaseFragment<FragmentSecurityComposeBinding>(R.layout.fragment_general_ride_settings_compose) {
    private val securityViewModel: SecurityViewModel by viewModel()
    val consentManager: ConsentManager by inject()
    override fun bindView(): (View) -> FragmentSecurityComposeBinding = FragmentSecurityComposeBinding::bind

    override fun getTitle(): String {
        return getString(com.elviren.base_ui.R.string.security)
    }

    override fun subscribeObservers() {
        observeResource(securityViewModel.securitySettings, viewLifecycleOwner) { resource ->
            binding.root.apply {
                // The composition is disposed when the fragment's view lifecycle ends, so it does
                // not outlive the view while the fragment sits on the back stack.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // Each emitted resource replaces the whole content, so the list is rebuilt from
                // the latest state only.
                setContent {
                    Column() {
                        if (resource is Resource.Success) {
                            // A Success resource is expected to carry data; a null list would
                            // throw here.
                            resource.data!!.forEach {
                                // Items of any other type render nothing.
                                when (it) {
                                    is SecurityViewModel.SecurityItem.BlockedPeople -> ItemTitle(item = it) {findNavController().navigate(SecurityComposeFragmentDirections.actionSecurityComposeFragmentToBlockedPeopleFragment())}
                                    is SecurityViewModel.SecurityItem.Privacy -> ItemTitle(item = it) { findNavController().navigate(SecurityComposeFragmentDirections.actionSecurityComposeFragmentToPrivacyFragment()) }
                                    is SecurityViewModel.SecurityItem.PrivacySettings ->
                                        ItemTitle(item = it) {
                                            // The consent banner is shown over the hosting
                                            // activity.
                                            consentManager.showConsentBanner(requireActivity())
                                        }
                                    else -> {}
                                }
                            }
                        }
                        if (resource is Resource.Error) {
                            uiController().showMessage(Message.ErrorGeneral)
                            findNavController().navigateUp()
                        }
                    }

                }

            }
        }
    }

}
