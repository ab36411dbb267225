/*
 * A settings screen where the user picks a company site location from a searchable list of radio
 * buttons. The fragment tells the view model it was shown, then fills the ComposeView that the
 * base class inflates with Compose content. That content reads the view model's locations LiveData
 * and query flow. Text edits go back through onQueryChanged and radio clicks through
 * onSiteSelected.
 */
package com.elviren.profile.myprofile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.OutlineListWithDivider
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.radioButtonColors
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentCompanyLocationSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CompanyLocationsSettingsFragment :
    BaseFragment<FragmentCompanyLocationSettingsBinding>(R.layout.fragment_company_location_settings) {

    private val viewModel by viewModel<CompanyLocationsViewModel>()

    override fun bindView(): (View) -> FragmentCompanyLocationSettingsBinding =
        FragmentCompanyLocationSettingsBinding::bind

    override val title: String
        get() = getString(com.elviren.base_ui.R.string.choose_company_site_location)

    /**
     * Registers an empty handler on locations, tied to the view lifecycle; the Compose content
     * below reads the same LiveData separately.
     */
    override fun subscribeObservers() = with(viewModel) {
        locations.observeResource(viewLifecycleOwner) { }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation before the content is built, so it fires again whenever the
        // fragment's view is recreated.
        viewModel.onShown()
        // The cast requires the inflated layout's root to be a ComposeView; any other root throws
        // ClassCastException here.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Ties disposal of the composition to the view tree's lifecycle owner, so the
            // composition is released with the fragment's view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Stays null until the LiveData first emits.
                    val locations by viewModel.locations.observeAsState()
                    // Collects only while the lifecycle is at least STARTED.
                    val query by viewModel.query.collectAsStateWithLifecycle()

                    // Copying the delegated value into a local lets the `is` check smart-cast it.
                    val data = locations
                    // Any other state, including the initial null, leaves the column empty, so
                    // neither the field nor the list appears.
                    if (data is Resource.Success) {
                        OutlinedTextField(
                            modifier = Modifier.fillMaxWidth(),
                            label = {
                                Text(stringResource(com.elviren.base_ui.R.string.choose_company_site_location))
                            },
                            value = query,
                            onValueChange = viewModel::onQueryChanged
                        )

                        // A null data payload renders as an empty list. Each radio button's
                        // checked state comes only from isSelected in the view model's data, so a
                        // click changes the display only after the view model publishes a new
                        // result.
                        OutlineListWithDivider(
                            modifier = Modifier.verticalScroll(rememberScrollState()),
                            items = data.data.orEmpty(),
                        ) { siteWithSelectionState ->
                            ListItem(
                                text = { Text(siteWithSelectionState.suggestedSite.siteName) },
                                trailing = {
                                    RadioButton(
                                        selected = siteWithSelectionState.isSelected,
                                        onClick = { viewModel.onSiteSelected(siteWithSelectionState.suggestedSite) },
                                        modifier = Modifier.size(24.dp),
                                        colors = radioButtonColors()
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
