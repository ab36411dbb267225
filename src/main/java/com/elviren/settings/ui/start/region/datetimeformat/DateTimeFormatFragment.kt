/*
 * Shows date/time format choices as a radio list and saves the picked one. Each success from the
 * view model's format list replaces the adapter contents. Tapping a row sends that item's locale
 * to the view model, and the submit button asks it to save. The save result drives a blocking
 * overlay: shown while loading, then hidden on success (followed by navigating back) or on error
 * (with a general error message).
 */
package com.elviren.settings.ui.start.region.datetimeformat

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.settings.databinding.DatetimeFragmentBinding
import com.elviren.settings.ui.start.RadioBtnIemViewRenderer
import com.elviren.util.ui.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class DateTimeFormatFragment :
    BaseFragment<DatetimeFragmentBinding>(com.elviren.settings.R.layout.datetime_fragment) {
    override fun bindView(): (View) -> DatetimeFragmentBinding = DatetimeFragmentBinding::bind

    private val distanceViewModel: DateTimeViewModel by viewModel()
    /**
     * Built with the fragment, before any view exists; the click callback acts only on
     * DateTimeItem rows, so rows of any other type are ignored.
     */
    private val adapter = RendererRecyclerViewAdapter().apply {
        registerRenderer(
            RadioBtnIemViewRenderer {
                if (it is DateTimeItem) {
                    distanceViewModel.onLocaleSelected(it.localeType)
                }
            }
        )
    }

    override fun subscribeObservers() {
        distanceViewModel.dateTimeFormats.observeResource(
            viewLifecycleOwner
        ) { resource ->
            if (resource is Resource.Success) {
                val data = resource.data
                // Clearing first makes each emission replace the list instead of appending to it.
                adapter.clear()
                // Throws a NullPointerException if a Success arrives with null data.
                adapter.addItems(data!!)
            }
        }
        distanceViewModel.saveLocale.observeEventResource(
            viewLifecycleOwner
        ) { resource ->
            if (resource is Resource.Success) {
                uiController().hideBlockingOverlay()
                findNavController().navigateUp()
            }
            if (resource is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
            if (resource is Resource.Error) {
                uiController().hideBlockingOverlay()
                uiController().showMessage(Message.ErrorGeneral)
            }
        }
    }

    override val title: String get() = getString(com.elviren.base_ui.R.string.date_time_format)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached here because the binding only exists once the view has been created.
        binding.datetimeRecycler.adapter = adapter
        binding.submitLocaleBtn.setOnClickListener {
            distanceViewModel.onSaveLocale()
        }
    }
}
