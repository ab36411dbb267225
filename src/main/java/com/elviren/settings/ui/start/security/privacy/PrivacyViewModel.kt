/*
 * Drives a privacy settings list. At construction it starts three use cases that fill observable
 * state, then holds toggle changes in memory and writes them out only on submit. Security options
 * decide which switch rows exist, profile data seeds the toggles and ends loading, and a separate
 * lookup sets the raffle status. The three toggle flags are shared between the checked callbacks
 * and onSubmitClicked, which reads their current values.
 */
package com.elviren.settings.ui.start.security.privacy

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.LeaderboardState
import com.elviren.basedomain.model.LotteryState
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.usecase.notificationcenter.SetLotteryStatus
import com.elviren.basedomain.usecase.profile.GetCurrentUserProfileData
import com.elviren.basedomain.usecase.profile.SetLeaderboardStatus
import com.elviren.basedomain.usecase.settings.GetSchwarzGroupLotteryParticipationDetails
import com.elviren.basedomain.usecase.settings.SchwarzLotteryStatusResult
import com.elviren.basedomain.usecase.settings.SecurityOptions
import com.elviren.baseui.LiveLocationService
import com.elviren.baseui.base.BaseViewModel
import com.elviren.settings.ui.start.ridesettings.general.StyledListItem
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

import kotlinx.coroutines.launch

internal class PrivacyViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    getSecurityOptions: SecurityOptions,
    getCurrentUserProfileData: GetCurrentUserProfileData,
    getSchwarzGroupLotteryParticipationDetails: GetSchwarzGroupLotteryParticipationDetails,
    private val application: Application,
    private val liveLocationNotificationRepository: LiveLocationNotificationRepository,
    private val setLeaderboardStatus: SetLeaderboardStatus,
    private val setLotteryStatus: SetLotteryStatus
) : BaseViewModel(coroutineContextProvider) {
    /**
     * Starts false so the non-null reads in onSubmitClicked hold before the profile arrives; later
     * replaced by the profile's leaderboard state.
     */
    private val _isLeaderboardAccepted = MutableLiveData(false)
    val isLeaderboardAccepted: LiveData<Boolean> = _isLeaderboardAccepted.asLiveData()

    private val _liveLocationSharingByDefaultEnabled = MutableLiveData(false)
    val liveLocationSharingByDefaultEnabled: LiveData<Boolean> = _liveLocationSharingByDefaultEnabled.asLiveData()

    private val _isLotteryAccepted = MutableLiveData(false)
    val isLotteryAccepted: LiveData<Boolean> = _isLotteryAccepted.asLiveData()

    /**
     * Tracks only the profile load: Loading at init, then Success or Error from the profile
     * callback; the security-options and raffle lookups never change it.
     */
    private val _loading = MutableLiveData<Resource<Unit>>()
    val loading: LiveData<Resource<Unit>> =
        _loading.asLiveData()

    /**
     * Loading when submit starts, then Error from the first failing write, or Success after all
     * writes finish.
     */
    private val _submitResult = MutableLiveData<Resource<Unit>>()
    val submitResult: LiveData<Resource<Unit>> = _submitResult.asLiveData()

    /**
     * Has no value until security options load successfully; on failure it stays empty.
     */
    private val _securityOptions = MutableLiveData<PrivacySettingsState>()
    val securityOptions: LiveData<PrivacySettingsState> =
        _securityOptions.asLiveData()

    /**
     * Unavailable until the raffle lookup returns a Right; a Left leaves it Unavailable.
     */
    private val _schwarzRaffleStatus = MutableLiveData<SchwarzLotteryStatusResult>(SchwarzLotteryStatusResult.Unavailable)
    val schwarzRaffleStatus: LiveData<SchwarzLotteryStatusResult> =
        _schwarzRaffleStatus.asLiveData()

    init {
        // Set at once with value, before any of the three requests is started.
        _loading.value = Resource.Loading()
        getSecurityOptions(BaseUseCase.None()) {
            if (it is Either.Right) {
                val settingsOptions = it.b
                _securityOptions.postValue(
                    PrivacySettingsState(
                        buildList {
                            // Rows are added in a fixed order: experience, lottery, then location.
                            // With both flags false the list holds one row; with both true it
                            // holds three.
                            if (settingsOptions.isExperienceEnabled) {
                                add(
                                    StyledListItem.Switch.TitleSubtitle(
                                        title = R.string.ep_descr,
                                        subtitle = R.string.ep_activate_descr
                                    )
                                )
                            }
                            if (settingsOptions.isLotteryEnabled) {
                                add(
                                    StyledListItem.Switch.TitleSubtitle(
                                        title = R.string.lottery_participation_descr3,
                                        subtitle = R.string.lottery_participation_descr4
                                    )
                                )
                            }
                            // The location row is added unconditionally, so a successful load
                            // never yields an empty list.
                            add(
                                StyledListItem.Switch.TitleSubtitle(
                                    title = R.string.share_location_settings_item_title,
                                    subtitle = R.string.live_location_settings_item_subtitle
                                )
                            )

                        }
                    )
                )
            }
        }
        getCurrentUserProfileData(BaseUseCase.None()) {
            if (it is Either.Right) {
                val profile = it.b
                _loading.postValue(Resource.Success(Unit))
                // Each toggle is true only for the HasAccepted state; any other state maps to
                // false.
                _isLeaderboardAccepted.postValue(profile.profileGamificationData.leaderboardState is LeaderboardState.HasAccepted)
                _isLotteryAccepted.postValue(profile.profileGamificationData.lotteryState is LotteryState.HasAccepted)
                // The location toggle comes from the repository, not the profile. It is read only
                // after the profile succeeds, so on failure it keeps its false default.
                _liveLocationSharingByDefaultEnabled.postValue(liveLocationNotificationRepository.getLiveLocationSharingByDefaultStatus())
            }
            // A Left turns the loading state into Error carrying the failure.
            it.onFailure { failure ->
                _loading.postValue(Resource.Error(failure = failure))
            }
        }
        getSchwarzGroupLotteryParticipationDetails(BaseUseCase.None()) {
            if (it is Either.Right) {
                val lotteryStatus = it.b
                _schwarzRaffleStatus.value = lotteryStatus
            }
        }
    }

    /**
     * Only updates memory; nothing is persisted until onSubmitClicked.
     */
    fun onLeaderboardChecked(isChecked: Boolean) {
        _isLeaderboardAccepted.value = isChecked
    }

    fun onLotteryChecked(isChecked: Boolean) {
        _isLotteryAccepted.value = isChecked
    }

    fun onSubmitClicked() {
        _submitResult.value = Resource.Loading()
        viewModelScope.launch {
            // Writes run one after another with the leaderboard first. If it fails, the lottery
            // and location writes are skipped.
            val leaderboardResult = setLeaderboardStatus.execute(SetLeaderboardStatus.SetLeaderboardStatusParams(_isLeaderboardAccepted.value!!))
            if (leaderboardResult is Either.Left) {
                _submitResult.postValue(Resource.Error(failure = leaderboardResult.a))
                return@launch
            }
            // If this fails, the leaderboard change already written is kept and only Error is
            // posted.
            val lotteryResult = setLotteryStatus.execute(SetLotteryStatus.SetLotteryStatusParams(_isLotteryAccepted.value!!))
            if (lotteryResult is Either.Left) {
                _submitResult.postValue(Resource.Error(failure = lotteryResult.a))
                return@launch
            }
            // The location preference is stored only after both remote writes succeed; turning it
            // off also stops the location service.
            liveLocationNotificationRepository.setLiveLocationSharingByDefault(_liveLocationSharingByDefaultEnabled.value!!)
            if (!_liveLocationSharingByDefaultEnabled.value!!) LiveLocationService.stopService(application)
            _submitResult.postValue(Resource.Success(Unit))
        }
    }

    /**
     * Kept in memory; applied to the repository and service only on submit.
     */
    fun onLiveLocationSwitchChecked(isChecked: Boolean) {
        _liveLocationSharingByDefaultEnabled.value = isChecked
    }
}
