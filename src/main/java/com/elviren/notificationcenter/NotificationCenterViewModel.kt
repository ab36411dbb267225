/*
 * Holds the notification center's screen state as LiveData: a missed-chat list fed by a use-case
 * stream, the lottery notification, whether the lottery accept menu is shown, and one loading
 * state shared by all operations. getMissedNotifications and getLotteryStatus load data.
 * onLotteryClicked opens the menu; accept, decline or dismiss closes it, and accept and decline
 * also save the choice through setLotteryStatus. Failures from every use case surface only through
 * loading.
 */
package com.elviren.notificationcenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.notificationcenter.GetLotteryInNotificationsStatus
import com.elviren.basedomain.usecase.notificationcenter.GetMissedChatNotifications
import com.elviren.basedomain.usecase.notificationcenter.MissedNotification
import com.elviren.basedomain.usecase.notificationcenter.SetLotteryStatus
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class NotificationCenterViewModel(
  coroutineContextProvider: CoroutineContextProvider,
  private val getMissedNotifications: GetMissedChatNotifications,
  private val getLotteryInNotificationsStatus: GetLotteryInNotificationsStatus,
  private val setLotteryStatus: SetLotteryStatus
) : BaseViewModel(coroutineContextProvider) {

  private val _missedChatNotifications = MediatorLiveData<List<MissedNotification>>()
  /**
   * Tracks the stream currently attached to the mediator so that a later load can detach it.
   */
  private var missedNotificationsSource: LiveData<List<MissedNotification>>? = null
  val missedChatNotifications = _missedChatNotifications.asLiveData()

  private val _lotteryNotification = MutableLiveData<MissedNotification.Lottery>()
  val lotteryNotification = _lotteryNotification.asLiveData()

  private val _lotteryAcceptMenu = MutableLiveData<Boolean>()
  val lotteryAcceptMenu = _lotteryAcceptMenu.asLiveData()

  private val _loading = MutableLiveData<Resource<Unit>>()
  val loading = _loading.asLiveData()

  //region logic
  fun getMissedNotifications() {
    _loading.postValue(Resource.Loading())
    getMissedNotifications(BaseUseCase.None()) {
      if (it is Either.Right) {
        val result = it.b
        // Each successful call replaces the previous source. The list then follows every emission
        // of the returned stream, not just one snapshot.
        val source = result.data.asLiveData(viewModelScope.coroutineContext)
        // Detaching the old stream first stops it from posting stale lists into the mediator
        // alongside the new one.
        missedNotificationsSource?.let { _missedChatNotifications.removeSource(it) }
        missedNotificationsSource = source
        _missedChatNotifications.addSource(
          source
        ) { notifications ->
          _missedChatNotifications.postValue(notifications)
        }
        // Success means the stream was attached, not that a list has arrived yet.
        _loading.postValue(Resource.Success(Unit))
      }
      it.onFailure { failure ->
        _loading.postValue(Resource.Error(failure = failure))
      }
    }
  }

  fun getLotteryStatus() {
    getLotteryInNotificationsStatus(BaseUseCase.None()) {
      if (it is Either.Right) {
        _lotteryNotification.postValue(it.b)
      }
      // Lottery status failures reuse the shared loading state, so the screen shows them like a
      // failed list load.
      it.onFailure { failure ->
        _loading.postValue(Resource.Error(failure = failure))
      }
    }
  }

  fun onLotteryClicked() {
    _lotteryAcceptMenu.value = true
  }

  fun onLotteryAccepted() {
    // These handlers use setValue, not postValue, so they and their use-case callbacks must run on
    // the main thread, as LiveData requires.
    _loading.value = Resource.Loading()
    setLotteryStatus(SetLotteryStatus.SetLotteryStatusParams(true)) {
      if (it is Either.Right) {
        _loading.value = Resource.Success(Unit)
        // On success the notification is replaced with Lottery(false), whichever choice was made.
        _lotteryNotification.value = MissedNotification.Lottery(false)
      }
      it.onFailure { failure ->
        _loading.value = Resource.Error(failure = failure)
      }
    }
    // The menu is closed right after the request is issued, whatever its outcome.
    _lotteryAcceptMenu.value = false
  }

  fun onLotteryDeclined() {
    _loading.value = Resource.Loading()
    setLotteryStatus(SetLotteryStatus.SetLotteryStatusParams(false)) {
      if (it is Either.Right) {
        _loading.value = Resource.Success(Unit)
        _lotteryNotification.value = MissedNotification.Lottery(false)
      }
      it.onFailure { failure ->
        _loading.value = Resource.Error(failure = failure)
      }
    }
    _lotteryAcceptMenu.value = false
  }

  fun onDialogDismissed() {
    _lotteryAcceptMenu.value = false
  }
  //endregion

}
