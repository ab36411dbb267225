/*
 * Shows the user's company name and picture and offers a link to a help screen. The fragment
 * observes the view model's company resource, fills the name field and image on success, and shows
 * a general error message on failure. Tapping the link navigates through the generated directions.
 */
package com.elviren.settings.ui.start.account

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.imageloader.ImageLoader
import com.elviren.settings.R
import com.elviren.settings.databinding.FragmentManageCompanyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class ManageCompanyFragment :
    BaseFragment<FragmentManageCompanyBinding>(R.layout.fragment_manage_company) {
    override fun bindView() = FragmentManageCompanyBinding::bind
    private val imageLoader: ImageLoader by inject()
    override fun subscribeObservers() {
        // Only Success and Error are handled, so any other resource state leaves the views
        // unchanged.
        manageCompanyViewModel.companyInfo.observeResource(
          viewLifecycleOwner
        ) {

            if (it is Resource.Success) {
                // A Success must carry non-null data, or the !! throws.
                with(it.data!!) {
                    binding.companyName.setText(companyName)
                    imageLoader.loadImage(picture, binding.companyImg)
                }
            }
            if (it is Resource.Error)
                uiController().showMessage(Message.ErrorGeneral)


        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            changingOrgLink.setOnClickListener {
                findNavController().navigate(
                    ManageCompanyFragmentDirections.actionManageCompanyFragmentToHelpComposeFragment()
                )
            }
        }
    }

    override val title: String get() =
        getString(com.elviren.base_ui.R.string.my_company)


    /**
     * Koin creates this lazily on first access, so declaring it after subscribeObservers does not
     * matter.
     */
    private val manageCompanyViewModel: ManageCompanyViewModel by viewModel()

}
