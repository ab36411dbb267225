/*
 * Loads region settings through GetRegionSettings and turns them into list rows for
 * RegionFragment. The result is published as a Resource in a LiveData that the view can only read.
 */
package com.elviren.settings.ui.start.region

import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.usecase.settings.GetRegionSettings
import com.elviren.basedomain.usecase.settings.RegionSettings
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel
import java.util.Locale

class RegionViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getRegionSettings: GetRegionSettings
) : BaseViewModel(coroutineContextProvider) {

    private val _regionSettings =
        MutableLiveData<Resource<List<ItemModel>>>()
    val regionSettings = _regionSettings.asLiveData()

    /**
     * Hands the target LiveData, the mapper and the use-case call to executeUseCase;
     * mapToAdapterType runs on the use case's result.
     */
    fun loadRegionSettings() =
        executeUseCase(
            _regionSettings,
            { regionSettings -> mapToAdapterType(regionSettings) },
            { getRegionSettings.execute(BaseUseCase.None()) }
        )

    @Suppress("UnsafeCallOnNullableType")
    private fun mapToAdapterType(regionSettings: RegionSettings): List<ItemModel> {
        // This when expression covers both units with no else branch, so adding a new DistanceUnit
        // value stops compilation here until it is mapped.
        val distanceUnitStringResource = when (regionSettings.distanceUnit) {
            DistanceUnit.Metric -> R.string.kilometers
            DistanceUnit.Imperial -> R.string.miles
        }
        // Expects a language_COUNTRY code: "en_US" splits into ["en", "US"], and Locale("en",
        // "US").displayName gives the readable name in the device's default locale.
        val communicationLanguage: String = regionSettings.communicationLanguage.langCode.split("_")
            .let { splitArgs -> Locale(splitArgs[0], splitArgs[1]).displayName }

        // Insertion order is the on-screen order: distance unit, date/time format, communication
        // language, then the system settings link.
        val items = mutableListOf<ItemModel>()
        items.add(RegionItem.DistanceUnit(distanceUnitStringResource))
        items.add(RegionItem.DateTimeFormat(regionSettings.selectedDateTimeLocale.formatString))
        items.add(RegionItem.CommunicationLanguage(communicationLanguage))
        items.add(RegionItem.ToAppSettings)
        return items
    }
}
