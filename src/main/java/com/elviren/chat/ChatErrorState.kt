/*
 * Represents the chat's error state: either no error, or a wrapped Failure.
 */
package com.elviren.chat

import com.elviren.basedomain.failure.Failure

sealed class ChatErrorState {
    data object NoError : ChatErrorState()
    data class Error(val failure: Failure) : ChatErrorState()
}
