/*
 * Asks the chat repository to refresh missed messages; it takes no input (BaseUseCase.None) and
 * returns the repository's result as its own.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.ChatRepository

class RefreshMissedMessages(private val chatRepository: ChatRepository) :
    BaseUseCase<Success, BaseUseCase.None>() {
    override suspend fun execute(params: BaseUseCase.None) = chatRepository.refreshMissedMessages()
}
