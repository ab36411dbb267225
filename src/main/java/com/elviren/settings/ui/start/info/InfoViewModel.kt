/*
 * Builds the info settings list as soon as the ViewModel is created.
 * GetFormattedImprintPrivacyAndTOS supplies the legal URLs, which are mapped to three URL items
 * plus the gender note and licenses entries. The result goes into a private LiveData that
 * observers read as a Resource through settingsWithLegalUrls.
 */
package com.elviren.settings.ui.start.info

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.settings.GetFormattedImprintPrivacyAndTOS
import com.elviren.baseui.base.BaseViewModel
import com.elviren.settings.ui.start.SettingsItemWithTitleSubtitle
import com.elviren.settings.ui.start.SettingsItemWithTitleSubtitleArrow
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

class InfoViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getTouPrivacyImprintUrls: GetFormattedImprintPrivacyAndTOS,
) : BaseViewModel(coroutineContextProvider) {

    private val _settingsWithLegalUrls: MutableLiveData<Resource<List<ItemModel>>> =
        MutableLiveData()
    val settingsWithLegalUrls: LiveData<Resource<List<ItemModel>>> = _settingsWithLegalUrls.asLiveData()


    init {
        // Passes the target LiveData, then a mapper from the result's imprint, privacy and tou
        // fields to items, then a block that runs the use case with the no-input
        // BaseUseCase.None().
        executeUseCase(_settingsWithLegalUrls,
            {
                listOf(
                    InfoSettingsItem.Imprint(it.imprint),
                    InfoSettingsItem.DataProtection(it.privacy),
                    InfoSettingsItem.TOS(it.tou),
                    GenderItem,
                    LicenseItem,
                )
            },
            { getTouPrivacyImprintUrls.execute(BaseUseCase.None()) })

    }

    /**
     * Each subclass fixes its title and carries a URL. Because url is open, the data classes
     * redeclare it in their constructors, so it takes part in their equals.
     */
    sealed class InfoSettingsItem(
        @StringRes override val title: Int,
        open val url: String,
    ) : SettingsItemWithTitleSubtitle(title) {
        data class Imprint(override val url: String) :
            InfoSettingsItem(title = R.string.impressum, url = url)

        data class DataProtection(override val url: String) :
            InfoSettingsItem(title = R.string.data_protection_statement, url = url)

        data class TOS(override val url: String) :
            InfoSettingsItem(title = R.string.terms_of_use, url = url)

    }

    /**
     * These titles are the two ids that ItemTitle gives a chevron.
     */
    object GenderItem :
        SettingsItemWithTitleSubtitleArrow(R.string.gender_note)

    object LicenseItem : SettingsItemWithTitleSubtitleArrow(R.string.licenses)
}
