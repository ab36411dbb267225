/*
 * Builds the rows of a security settings screen and exposes them as observable state. Construction
 * sets the state to loading, then invokes the SecurityOptions use case; its callback sets a
 * success list on a Right result or an error on failure.
 */
package com.elviren.settings.ui.start.security

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.Feature
import com.elviren.basedomain.FeatureService
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.settings.SecurityOptions
import com.elviren.baseui.base.BaseViewModel
import com.elviren.settings.ui.start.SettingsItemWithTitleSubtitleArrow
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class SecurityViewModel(
  coroutineContextProvider: CoroutineContextProvider,
  gamificationOptions: SecurityOptions,
  featureService: FeatureService
) : BaseViewModel(coroutineContextProvider) {

  sealed class SecurityItem(override val title: Int) :
    SettingsItemWithTitleSubtitleArrow(title) {
    data object BlockedPeople : SecurityItem(R.string.blocked_people)
    data object Privacy : SecurityItem(R.string.privacy)
    data object PrivacySettings : SecurityItem(R.string.privacy_settings)

  }

  private val _securitySettings: MutableLiveData<Resource<List<SecurityItem>>> = MutableLiveData()
  /**
   * Read-only view for observers; only this class writes the backing field.
   */
  val securitySettings: LiveData<Resource<List<SecurityItem>>> = _securitySettings.asLiveData()

  init {
    _securitySettings.value = Resource.Loading()
    gamificationOptions.invoke(BaseUseCase.None()) { either ->
      if (either is Either.Right) {
        // The Right value's content is never read. Blocked people and privacy always come first,
        // and privacy settings is added last only when the consent feature is on, giving two or
        // three rows.
        val result = mutableListOf<SecurityItem>()
        result.add(SecurityItem.BlockedPeople)
        result.add(SecurityItem.Privacy)
        if (featureService.isEnabled(Feature.OneTrustConsent)) {
          result.add(SecurityItem.PrivacySettings)
        }
        _securitySettings.postValue(Resource.Success(result))
      }
      // The error keeps the failure so the screen can show it.
      either.onFailure { _securitySettings.value = Resource.Error(failure = it) }
    }
  }
}
