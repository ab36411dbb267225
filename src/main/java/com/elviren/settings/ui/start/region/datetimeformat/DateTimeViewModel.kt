/*
 * Loads the region settings when constructed, turns each offered date-time locale into a list row,
 * and keeps that list in cachedData so selection changes can be republished without reloading.
 * Selecting a locale rewrites the flags on the cached rows and posts them to dateTimeFormats.
 * Saving takes the first selected cached row and passes its locale to the save use case, with the
 * result reported through saveLocale.
 */
package com.elviren.settings.ui.start.region.datetimeformat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.left
import com.elviren.basedomain.right
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.settings.GetRegionSettings
import com.elviren.basedomain.usecase.settings.SetPreferredDateTimeLocale
import com.elviren.basedomain.usecase.settings.TimeLocale
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import java.util.Locale
import kotlinx.coroutines.launch

class DateTimeViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getRegionSettings: GetRegionSettings,
    private val setPreferredDateTimeLocale: SetPreferredDateTimeLocale
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Empty until the first load is mapped, so a save before then finds no row and launches
     * nothing.
     */
    private var cachedData: List<DateTimeItem> = emptyList()

    private val _dateTimeFormats =
        MutableLiveData<Resource<List<DateTimeItem>>>()
    val dateTimeFormats = _dateTimeFormats.asLiveData()

    private val _saveLocale =
        MutableLiveData<Resource<Unit>>()
    val saveLocale = _saveLocale.asEventLiveData()

    init {
        getAvailableDateTimeFormats()
    }

    fun onSaveLocale() {
        // With no selected row, nothing is saved and _saveLocale is never updated.
        cachedData.find { it.isSelected }?.let { timeFormat ->
            executeUseCase(
                liveData = _saveLocale,
                mapper = { },
                useCase = {
                    setPreferredDateTimeLocale.execute(
                        SetPreferredDateTimeLocale.SetPreferredDateTimeLocaleParams(
                            timeFormat.localeType
                        )
                    )
                }
            )
        }
    }

    fun getAvailableDateTimeFormats() {
        executeUseCase(
            liveData = _dateTimeFormats,
            useCase = { getRegionSettings.execute(BaseUseCase.None()) },
            mapper = { regionSettings ->
                return@executeUseCase mutableListOf<DateTimeItem>().apply {
                        regionSettings.availableDateTimeFormats.forEach {
                            // Only the entry equal to the stored selection is marked.
                            val isSelected = it == regionSettings.selectedDateTimeLocale
                            // The code needs at least one "_": without one, destructuring the
                            // single-element list throws. Parts after the second are ignored, so
                            // "xx_YY" gives language "xx" and country "YY".
                            val (language, country) = it.code.split("_")

                            val locale = Locale(
                                language,
                                country
                            )

                            // European standard takes its title from a string resource, while the
                            // two English locales use the locale's display name. Any other
                            // TimeLocale is left out of the list, though its Locale is still built
                            // above.
                            if (it == TimeLocale.EuropeanStandard) {
                                add(
                                    DateTimeItem(
                                        title = left(R.string.european_standard),
                                        descr = right(it.formatString),
                                        isSelected = isSelected,
                                        localeType = it
                                    )
                                )
                            } else if (it == TimeLocale.EnglishGB ||
                                it == TimeLocale.EnglishUS
                            ) {
                                add(
                                    DateTimeItem(
                                        title = right(locale.displayName),
                                        descr = right(it.formatString),
                                        isSelected = isSelected,
                                        localeType = it
                                    )
                                )
                            }
                        }
                    }.also {
                    // The cache is replaced only when this mapping runs.
                    cachedData = it
                }
            }
        )
    }

    fun onLocaleSelected(selectedLocale: TimeLocale) {
        // Runs on ioContext, hence postValue instead of setting the value directly.
        viewModelScope.launch(context = ioContext) {
            // Each row is selected only if its localeType equals selectedLocale. A locale missing
            // from the list leaves no row selected, so a later save does nothing.
            cachedData = cachedData.map {
                it.copy(isSelected = selectedLocale == it.localeType)
            }
            _dateTimeFormats.postValue(Resource.Success(cachedData))
        }
    }
}
