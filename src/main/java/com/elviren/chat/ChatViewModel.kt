package com.elviren.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.chat.ChatMessage
import com.elviren.basedomain.usecase.chat.ChatRoomState
import com.elviren.basedomain.usecase.chat.GetChatData
import com.elviren.basedomain.usecase.chat.SendMessage
import com.elviren.basedomain.usecase.chat.SetAllMessagesRead
import com.elviren.basedomain.usecase.chat.SetChatSessionId
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.CustomDateTimeFormatters
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event
import com.elviren.util.ui.Vibrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.plus

class ChatViewModel(
  coroutineContextProvider: CoroutineContextProvider,
  private val customDateTimeFormatters: CustomDateTimeFormatters,
  private val getChatData: GetChatData,
  private val sendChatMessage: SendMessage,
  private val setAllMessagesRead: SetAllMessagesRead,
  private val vibratorManager: Vibrator,
  private val setChatSessionId: SetChatSessionId,
  private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {

  private val _chatMessageData = MediatorLiveData<List<ChatMessage>>()
  val chatMessageData: LiveData<List<ChatMessage>> = _chatMessageData.asLiveData()

  private val _isClosed = MutableLiveData<Boolean>()
  val isClosed: LiveData<Boolean> = _isClosed.asLiveData()


  private val _rideTitle : MutableLiveData<Resource<String>> = MutableLiveData(Resource.Loading())
  val rideTitle : LiveData<Resource<String>> = _rideTitle.asLiveData()
  /**
   * Empty until a room state arrives; onNavigateBack does nothing while it is empty.
   */
  private var _rideId : String = ""
  private val _messageStatus = MutableLiveData<Boolean>()
  val messageStatus: LiveData<Boolean> = _messageStatus.asLiveData()
  private val _errorState : MutableLiveData<ChatErrorState> = MutableLiveData()
  val errorState : LiveData<Event<ChatErrorState>> = _errorState.asEventLiveData()


  /**
   * Kept apart from viewModelScope so endChatSession can cancel message subscriptions without
   * touching other work; onPaused leaves it running.
   */
  private val chatLifecycle: CoroutineScope = CoroutineScope(Job() + ioContext)

  /**
   * Tracks the current chat group id
   */
  private var chatId : String = ""

  /**
   * The live message source currently attached to the chat message data, if any
   */
  private var messageSource: LiveData<ChatMessage>? = null


  /**
   *  The method handles both open and closed chat states and subscribes to message updates for open chats.
   */
  private fun startChat(chatId: String) {

    getChatData.invoke(GetChatData.GetChatDataParams(chatId),
      chatLifecycle) { response->
      if (response is Either.Right) {
        when (val state = response.b) {
          is ChatRoomState.Open -> {

            _rideTitle.value = Resource.Success(
              customDateTimeFormatters.formatDayNameWithMediumDateAndShortDayName( state.date.toLocalDate()  )
            )
            _rideId = state.rideId

            // History is set before the live source is attached, so incoming messages are appended
            // after it.
            _chatMessageData.value = state.chatHistory

            // Only open rooms get a live message source; closed rooms show their history alone.
            messageSource?.let { _chatMessageData.removeSource(it) }
            val source = state.messageFlow.asLiveData(chatLifecycle.coroutineContext)
            messageSource = source
            _chatMessageData.addSource(source) {
              appendMessage(it)
              vibratorManager.vibrateDevice()
            }
            _isClosed.value = false
          }
          is ChatRoomState.Closed -> {

            _rideTitle.value = Resource.Success(
              customDateTimeFormatters.formatDayNameWithMediumDateAndShortDayName( state.date.toLocalDate()  )
            )
            _rideId = state.rideId
            _chatMessageData.value = state.chatHistory

            _isClosed.value = true
          }
        }
      }
      // Any load failure puts the title into the error state and treats the chat as closed.
      response.onFailure {
        _rideTitle.value = Resource.Error(failure = it)
        _isClosed.value = true

      }

    }
  }

  /**
   * Sets the chat session, starts the chat and marks all messages as read.
   */
  fun onResumed(chatGroupId: String) {
    // Stored so later sendMessage calls target the same group.
    chatId = chatGroupId
    setChatSessionId.invoke(SetChatSessionId.SetChatSessionIdParams(chatId))
    startChat(chatId)

    setAllMessagesRead.invoke(SetAllMessagesRead.SetAllMessagesReadParams(chatId))

  }

  /**
   * Clears the current chat session when the UI is not in focus.
   * The chatLifecycle jobs are not cancelled here.
   */
  fun onPaused() {
    setChatSessionId.invoke(SetChatSessionId.SetChatSessionIdParams(""))
  }

  /**
   * This method is used for updating the UI chat messages.
   */
  private fun appendMessage(chatMessage: ChatMessage) {
    // With no list yet, a new single-item list is created; otherwise the message goes to the end
    // of a new copy.
    val data = _chatMessageData.value

    _chatMessageData.value = data?.plus(chatMessage) ?: listOf(chatMessage)
  }


  /**
   * Sends a specified message and handles the response.
   * Using the onStopLoading method, the code updates the loading state and
   * handles success and error scenarios.
   * In case of error, the failure is passed back to the UI.
   */
  fun sendMessage(msg: String) {
    // messageStatus stays true while a send is in flight and turns false after either outcome.
    onLoading()
    sendChatMessage.invoke(SendMessage.SendMessageParams(chatId, msg ) , viewModelScope + ioContext) { response ->
      if (response is Either.Right) {
        // The message returned by the send is appended to the list directly.
        appendMessage(response.b)
        onStopLoading()
        // Every send posts an error state, NoError on success, so each outcome reaches errorState.
        _errorState.value = ChatErrorState.NoError
      }
      response.onFailure {
        onStopLoading()
        _errorState.value = ChatErrorState.Error(it)
      }
    }
  }

  /**
   * Cancels all coroutines associated with the chat session
   */
  fun endChatSession() {
    // Cancels only the children, so the scope's Job stays active and startChat can run again
    // later.
    chatLifecycle.coroutineContext.cancelChildren()
  }

  private fun onLoading() {
    _messageStatus.value = true
  }

  private fun onStopLoading() {
    _messageStatus.value = false
  }

  fun onNavigateBack() {

    // No navigation happens before a ride id has been loaded.
    if (_rideId.isNotEmpty()) {
      navigator.deepLinkNavigate(DeepLinkDestination.RideDetails(_rideId))
    }

  }


}
