/*
 * Shows a list of languages as radio-button rows and saves the one the user picks through
 * CommunicationViewModel. A successful languages resource fills the adapter and reveals the submit
 * button, which stays hidden while loading. Tapping a row reports its language to the view model,
 * and submit calls onSaveLanguage. The save resource shows a blocking overlay while pending, then
 * either navigates up or shows a general error.
 */
package com.elviren.settings.ui.start.region.communication

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.settings.R
import com.elviren.settings.databinding.CommunicationFragmentBinding
import com.elviren.settings.ui.start.RadioBtnIemViewRenderer
import com.elviren.util.ui.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunicationFragment : BaseFragment<CommunicationFragmentBinding>(
    R.layout.communication_fragment
) {

    private val viewModel by viewModel<CommunicationViewModel>()

    private val adapter = RendererRecyclerViewAdapter().apply {
        // Only LanguageItem rows are forwarded, and clicks on other item types are ignored.
        registerRenderer(RadioBtnIemViewRenderer { item ->
            if (item is LanguageItem) {
                viewModel.onLanguageSelected(item.language)
            }
        })
    }

    override fun bindView(): (View) -> CommunicationFragmentBinding {
        return CommunicationFragmentBinding::bind
    }

    override fun subscribeObservers() {
        viewModel.languages.observeResource(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                val languages = result.data
                // Clearing first keeps a repeated Success emission from appending duplicate rows.
                adapter.clear()
                adapter.addItems(languages!!)
                // Find the selected language off the main thread, then scroll to it on the main thread
                lifecycleScope.launch(Dispatchers.IO) {
                    // For example, with items en, de (selected) and fr, the index is 1.
                    val selectedLanguageIndex =
                        languages.indexOfFirst { it.isSelected }
                    launch(Dispatchers.Main) {
                        // post defers the scroll until the RecyclerView has handled the items just
                        // added.
                        binding.communicationRecycler.post {
                            binding.communicationRecycler.smoothScrollToPosition(
                                selectedLanguageIndex
                            )
                        }
                    }
                }
                // The button is shown only after a successful load, so submit acts on a loaded
                // list.
                binding.submitCommunicationLanguageBtn.isVisible = true
            }
            if (result is Resource.Loading) {
                binding.submitCommunicationLanguageBtn.isVisible = false
            }
        }

        viewModel.saveLanguage.observeEventResource(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // Removes the overlay shown during Loading before leaving the screen.
                uiController().hideBlockingOverlay()
                findNavController().navigateUp()
            }
            if (result is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
            if (result is Resource.Error) {
                // On failure the overlay is removed too, so the user can retry.
                uiController().hideBlockingOverlay()
                uiController().showMessage(Message.ErrorGeneral)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.communicationRecycler.adapter = adapter

        binding.submitCommunicationLanguageBtn.setOnClickListener {
            viewModel.onSaveLanguage()
        }

    }

    /**
     * The string comes from the base_ui module's resources, not from this module's R.
     */
    override val title: String get() = getString(com.elviren.base_ui.R.string.communication)
}
