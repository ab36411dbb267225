/*
 * Renders an info screen with Compose inside the fragment's layout root, rebuilding the content
 * each time the view model's resource callback runs. Only a success resource produces rows; any
 * other state leaves an empty column. Each item becomes a clickable title. Settings items hand
 * their URL to the custom tabs helper, the license item opens a modal bottom sheet listing
 * libraries, and the gender item navigates to a separate note screen. The sheet's visibility is a
 * single Compose state flag, shared by the license row, the sheet's dismiss callback and its close
 * button.
 */
package com.elviren.settings.ui.start.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.mikepenz.aboutlibraries.ui.compose.LibrariesContainer
import com.mikepenz.aboutlibraries.ui.compose.LibraryDefaults
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.accentColor10OrDefault
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.roundedTopCornerShape
import com.elviren.settings.R
import com.elviren.settings.databinding.FragmentInfoComposeBinding
import com.elviren.util.ui.customtabs.CustomTabsUtil
import com.elviren.util.ui.getAppColor
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The opt-in is required because ModalBottomSheet and rememberModalBottomSheetState are
 * experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
class InfoComposeFragment : BaseFragment<FragmentInfoComposeBinding>(R.layout.fragment_info_compose) {

    private val infoViewModel: InfoViewModel by viewModel()

    /**
     * Injected lazily through Koin and used only by the settings rows to open their URLs.
     */
    internal val customTabsUtil: CustomTabsUtil by inject()

    /**
     * The title comes from the shared base_ui strings; getString needs the fragment to be attached
     * when it is read.
     */
    override val title: String get() = getString(com.elviren.base_ui.R.string.info)

    override fun bindView() = FragmentInfoComposeBinding::bind

    override fun subscribeObservers() {
        // Observing with viewLifecycleOwner stops callbacks once the fragment's view is destroyed,
        // so binding.root is only touched while a view exists.
        infoViewModel.settingsWithLegalUrls.observeResource(viewLifecycleOwner) {
            binding.root.apply {
                // Ties disposal of the composition to the fragment view's lifecycle rather than to
                // window detachment, which keeps it alive across detach and reattach within one
                // view instance.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    Column {
                        if (it is Resource.Success) {
                            val data = it.data
                            // Setting this flag to true puts the sheet into the composition;
                            // setting it to false removes it.
                            var showLicenses by remember { mutableStateOf(false) }
                            if (showLicenses) {
                                // A scope is needed because hide() is a suspend function and the
                                // close button's click handler is not.
                                val coroutineScope = rememberCoroutineScope()
                                // Passing true skips the partially expanded state, so the sheet
                                // opens fully expanded.
                                val modalBottomSheetState = rememberModalBottomSheetState(true)
                                ModalBottomSheet(
                                    onDismissRequest = { showLicenses = false },
                                    Modifier.padding(top = 24.dp),
                                    sheetState = modalBottomSheetState,
                                    shape = roundedTopCornerShape,
                                    containerColor = Color.White,
                                    dragHandle = {}
                                ) {
                                    Column(modifier = Modifier.padding(24.dp)) {
                                        CloseButton(modifier = Modifier.align(Alignment.End)) {
                                            // The flag is cleared only after hide() finishes its
                                            // animation. Clearing it first would drop the sheet
                                            // from the composition abruptly.
                                            coroutineScope.launch {
                                                modalBottomSheetState.hide()
                                                showLicenses = false
                                            }
                                        }
                                        Spacer(modifier = Modifier.height(12.dp))
                                        // The library list fills the sheet, and its badges and
                                        // dialog button take the app's accent colors.
                                        LibrariesContainer(
                                            Modifier.fillMaxSize(),
                                            colors = LibraryDefaults.libraryColors(
                                                badgeBackgroundColor = accentColor10OrDefault(),
                                                badgeContentColor = accentColorOrDefault(),
                                                dialogConfirmButtonColor = accentColorOrDefault()
                                            ),
                                        )
                                    }
                                }
                            }
                            // Rows are emitted in list order. Because the when is a statement, any
                            // item type not matched below renders nothing.
                            data!!.forEach {
                                when (it) {
                                    is InfoViewModel.InfoSettingsItem -> {
                                        ItemTitle(title = it.title) {
                                            // Passes the item's URL, the context and the theme's
                                            // accent color to the helper.
                                            customTabsUtil.createCustomTabIntent(
                                                it.url,
                                                requireContext(),
                                                requireContext().getAppColor(com.elviren.base_ui.R.attr.colorAccent)
                                            )
                                        }
                                    }
                                    is InfoViewModel.LicenseItem -> {
                                        val title = it.title
                                        ItemTitle(title = title) {
                                            showLicenses = true
                                        }
                                    }
                                    is InfoViewModel.GenderItem -> {
                                        ItemTitle(title = it.title) {
                                            // Uses the generated navigation directions for the
                                            // action from this fragment to the gender note screen.
                                            findNavController().navigate(
                                                InfoComposeFragmentDirections
                                                    .actionInfoComposeFragmentToGenderNoteFragment()
                                            )
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
