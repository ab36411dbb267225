/*
 * Shows the region settings as a list. Each time the view is created, it asks RegionViewModel to
 * load the settings. When the observed resource succeeds, the adapter's items are replaced with
 * the mapped rows; an error shows a general message instead. The adapter and its two renderers are
 * created once per fragment and outlive each view. The renderers' click callbacks either launch a
 * system settings screen or navigate to a detail fragment chosen by the clicked item's type.
 */
package com.elviren.settings.ui.start.region

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.settings.R
import com.elviren.settings.databinding.FragmentRegionBinding
import com.elviren.settings.ui.start.SettingsItemWithTitleSubtitleArrow
import com.elviren.settings.ui.start.SettingsTitleSubtitleItemWithArrowAndDescriptionText
import com.elviren.settings.ui.start.SettingsTitleSubtitleItemWithArrowAndDescriptionTextRenderer
import com.elviren.settings.ui.start.SettingsTitleSubtitleItemWithArrowRenderer
import com.elviren.util.ui.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegionFragment : BaseFragment<FragmentRegionBinding>(R.layout.fragment_region) {
    override val title: String get() =
        getString(com.elviren.base_ui.R.string.region)

    private val regionViewModel: RegionViewModel by viewModel()

    override fun bindView(): (View) -> FragmentRegionBinding =
        FragmentRegionBinding::bind

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The load starts before the view is inflated, so every recreated view triggers a fresh
        // load rather than reusing the last list.
        regionViewModel.loadRegionSettings()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun subscribeObservers() {
        regionViewModel.regionSettings.observeResource(viewLifecycleOwner, false) {
            if (it is Resource.Success) {
                // Clearing first makes a reload replace the rows instead of appending a second
                // copy of the four items built by mapToAdapterType.
                adapter.clear()
                adapter.addItems(it.data!!)
            }
            if (it is Resource.Error) {
                uiController().showMessage(Message.ErrorGeneral)
            }
        }
    }

    /**
     * The adapter is created with the fragment, not the view, so it must stay declared above the
     * init block: property initializers and init blocks run in declaration order, and init
     * registers renderers on this adapter.
     */
    private val adapter = RendererRecyclerViewAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rideSettingsRegionRecycler.adapter = adapter
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to let the destroyed RecyclerView
        // be released.
        binding.rideSettingsRegionRecycler.adapter = null
        super.onDestroyView()
    }

    init {
        adapter.registerRenderer(SettingsTitleSubtitleItemWithArrowRenderer<SettingsItemWithTitleSubtitleArrow> {
            // ToAppSettings is a singleton object, so equality identifies it; any other item
            // handled by this renderer is ignored on click.
            if (it == RegionItem.ToAppSettings) {
                // Opens the system language settings screen
                val intent = Intent(Intent.ACTION_MAIN)
                intent.setClassName("com.android.settings","com.android.settings.LanguageSettings")
                startActivity(intent)
            }
        })
        adapter.registerRenderer(SettingsTitleSubtitleItemWithArrowAndDescriptionTextRenderer<SettingsTitleSubtitleItemWithArrowAndDescriptionText> {
            // The target screen is picked by the clicked item's concrete type; an item matching
            // none of the three types does nothing.
            if (it is RegionItem.CommunicationLanguage) {
                findNavController().navigate(RegionFragmentDirections.actionRegionFragmentToCommunicationFragment())
            } else if (it is RegionItem.DateTimeFormat) {
                findNavController().navigate(RegionFragmentDirections.actionRegionFragmentToDateTimeFormatFragment())
            } else if (it is RegionItem.DistanceUnit) {
                findNavController().navigate(RegionFragmentDirections.actionRegionFragmentToDistanceUnitComposeFragment())
            }
        })
    }

}
