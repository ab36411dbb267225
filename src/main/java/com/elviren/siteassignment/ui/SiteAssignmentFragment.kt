/*
 * Shows a screen where the user searches for a site, picks one from the results and applies the
 * choice, with a Compose layout placed inside the view the base fragment inflates. onCreateView
 * first calls onShown on the view model and then builds the UI from its query, search results,
 * company data and button state. Typing, tapping a result and pressing the button go back to the
 * view model as onSiteSearch, onSiteSelected and onSave. subscribeObservers turns the view model's
 * loading resource into the blocking overlay and an error message. onViewCreated hides the toolbar
 * and takes over the back press.
 */
package com.elviren.siteassignment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.OutlineListWithDivider
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleRegular
import com.elviren.baseui.views.compose.styleSmallBold
import com.elviren.imageloader.ImageLoader
import com.elviren.siteassignment.R
import com.elviren.siteassignment.databinding.FragmentSiteAssignmentBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment to represent the search for new sites
 */
internal class SiteAssignmentFragment :
    BaseFragment<FragmentSiteAssignmentBinding>(R.layout.fragment_site_assignment) {

    /**
     * Scoped view model from Koin that holds all screen state; the fragment keeps none of its own.
     */
    private val viewModel: SiteAssignmentViewModel by viewModel()
    /**
     * Koin-injected loader that turns the company's image value into a Compose painter.
     */
    private val imageLoader: ImageLoader by inject()

    /**
     * Builds the view binding from the inflated layout root that the base class passes in.
     */
    override fun bindView(): (view: View) -> FragmentSiteAssignmentBinding = { view ->
        FragmentSiteAssignmentBinding.bind(view)
    }

    /**
     * Maps each loading state to the overlay: Loading shows it, Success hides it, and Error hides
     * it and shows the general error message.
     */
    public override fun subscribeObservers() {
        viewModel.loading.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                uiController().hideBlockingOverlay()
            }
            if (it is Resource.Error) {
                uiController().hideBlockingOverlay()
                uiController().showMessage(Message.ErrorGeneral)
            }
            if (it is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }
    }

    /**
     * Reuses the inflated layout root as the Compose host instead of inflating a new view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before the content is set, and again each time the fragment's view is recreated.
        viewModel.onShown()

        // The cast needs the layout root to be a ComposeView; any other root type throws
        // ClassCastException.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The search results are null until the LiveData first emits.
                    val searchResult by viewModel.siteSearch.observeAsState()
                    val query by viewModel.query.collectAsStateWithLifecycle()
                    val companyData by viewModel.companyData.observeAsState()
                    // The false initial value keeps the button state non-null before the LiveData
                    // emits.
                    val buttonState by viewModel.buttonState.observeAsState(false)
                    Text(
                        text = stringResource(R.string.please_provide_site_lbl),
                        style = styleHeadline2()
                    )
                    Text(
                        text = stringResource(R.string.change_site_additional_info_lbl),
                        style = styleBigRegular(),
                        color = colorResource(R.color.grey60)
                    )
                    // The company row appears only once company data is present.
                    companyData?.let { companyData ->
                        Row(verticalAlignment = Alignment.Top) {
                            Text(
                                text = companyData.name,
                                style = styleBigRegular()
                            )
                            // The weighted spacer takes the leftover width, which pushes the image
                            // to the right edge.
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                painter = imageLoader.painterResource(companyData.image),
                                contentDescription = stringResource(R.string.company)
                            )
                        }
                    }
                    // The field shows only what the view model's query emits, so a typed character
                    // appears only after onSiteSearch updates the query.
                    OutlinedTextField(
                        value = query,
                        modifier = Modifier.fillMaxWidth(),
                        onValueChange = {
                            viewModel.onSiteSearch(it)
                        },
                        leadingIcon = {
                            Icon(
                                painterResource(id = R.drawable.ic_search),
                                contentDescription = stringResource(id = R.string.search)
                            )
                        }
                    )
                    // Weight 1 gives the list all the height the other items leave, so the button
                    // stays below it.
                    Column(modifier = Modifier.weight(1f)) {
                        OutlineListWithDivider(
                            modifier = Modifier.verticalScroll(rememberScrollState()),
                            items = searchResult ?: emptyList()
                        ) { item ->
                            // A tap selects the site; the selected one is shaded.
                            Column(
                                modifier = Modifier
                                    .clickable { viewModel.onSiteSelected(item.suggestedSite.siteId) }
                                    .background(if (item.isSelected) colorResource(R.color.grey20) else Color.Transparent)
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // The site id is shown in bold as the main line of each result.
                                Text(
                                    text = item.suggestedSite.siteId,
                                    style = styleRegular(),
                                    fontWeight = FontWeight.Bold
                                )
                                Text(
                                    text = item.suggestedSite.address.orEmpty(),
                                    style = styleSmallBold(),
                                    color = colorResource(R.color.grey60)
                                )
                                Text(
                                    text = item.suggestedSite.siteName,
                                    style = styleSmallBold(),
                                    color = colorResource(R.color.grey60)
                                )
                            }
                        }
                    }
                    // The !! assumes the button state LiveData never emits null; the initial false
                    // covers the time before the first emission.
                    ComposeButton(
                        onClick = viewModel::onSave,
                        modifier = Modifier.fillMaxWidth(),
                        isEnabled = buttonState!!,
                        buttonText = stringResource(R.string.apply)
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is hidden each time the view is created.
        uiController().hideToolbar()
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        // Being enabled, it takes every back press while the view exists.
        this.requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                // Back presses are consumed without any action
                override fun handleOnBackPressed() {
                }
            })
    }
}
