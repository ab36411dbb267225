/*
 * Loads the region settings, turns the available communication languages into radio-choice items
 * sorted by country, and lets the user pick one and save it. At init, getAvailableLanguages runs
 * through executeUseCase and stores the mapped list in cachedData. onLanguageSelected rewrites the
 * selection flags in that cache and reposts it, and onSaveLanguage reads the selected item back
 * from it. Saving therefore does nothing until a load has succeeded.
 */
package com.elviren.settings.ui.start.region.communication

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.settings.GetRegionSettings
import com.elviren.basedomain.usecase.settings.Language
import com.elviren.basedomain.usecase.settings.SetCommunicationLanguage
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import java.util.Locale
import kotlinx.coroutines.launch

class CommunicationViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getRegionSettings: GetRegionSettings,
    private val setCommunicationLanguage: SetCommunicationLanguage
) : BaseViewModel(
    coroutineContextProvider
) {

    /**
     * Shared by all three public methods; stays empty until the load's mapper runs.
     */
    private var cachedData = emptyList<LanguageItem>()

    private val _languages = MutableLiveData<Resource<List<LanguageItem>>>()
    val languages = _languages.asLiveData()

    private val _saveLanguage = MutableLiveData<Resource<Unit>>()
    val saveLanguage = _saveLanguage.asEventLiveData()

    init {
        getAvailableLanguages()
    }

    fun onSaveLanguage() {
        val language = cachedData.find { it.isSelected }
        // With no selected item, no save is started and _saveLanguage receives nothing.
        if (language != null) {
            executeUseCase(_saveLanguage, mapper = {}, useCase = {
                setCommunicationLanguage.execute(
                    SetCommunicationLanguage.SetCommunicationLanguageParams(
                        language = language.language
                    )
                )
            })
        }
    }

    fun getAvailableLanguages() {
        executeUseCase(liveData = _languages, mapper = { settings ->
            // language codes have the form "<language>_<country>"
            val languages = settings.availableCommunicationLanguages.map { lang ->
                val isSelected = lang == settings.communicationLanguage

                // A code such as "de_AT" gives languageCode "de" and countryCode "AT".
                val codeParts = lang.langCode.split("_")
                val languageCode = codeParts[0]
                val countryCode = codeParts[1]

                // Country name in the default locale, e.g. "Austria" for "de_AT" when the default
                // is English.
                val homeCountry = Locale(
                    languageCode,
                    countryCode
                ).displayCountry
                // Language name written in that language itself, e.g. "Deutsch" for "de".
                val communicationLanguage = Locale(languageCode).getDisplayName(
                    Locale(languageCode, countryCode)
                )

                LanguageItem(
                    homeCountry!!,
                    communicationLanguage!!,
                    isSelected,
                    lang
                )
            }.sortedBy {
                it.titleString
            }
            cachedData = languages
            languages

        }, useCase = {
            getRegionSettings.execute(BaseUseCase.None())
        })
    }

    fun onLanguageSelected(selectedLanguage: Language) {
        viewModelScope.launch(ioContext) {
            // Marks only the items whose language equals the pick; every other item is deselected.
            cachedData = cachedData.map {
                it.copy(isSelected = it.language == selectedLanguage)
            }
            // postValue is used because this block runs on ioContext rather than the main thread.
            _languages.postValue(Resource.Success(cachedData))
        }
    }
}
