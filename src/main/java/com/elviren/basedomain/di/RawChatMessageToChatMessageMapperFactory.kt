/*
 * Wraps the CustomDateTimeFormatters resolved from the scope in a new
 * RawChatMessageToChatMessageMapper for Koin.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.chat.RawChatMessageToChatMessageMapper
import com.elviren.util.CustomDateTimeFormatters

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RawChatMessageToChatMessageMapperFactory : (Scope, ParametersHolder) -> RawChatMessageToChatMessageMapper {
    /**
     * CustomDateTimeFormatters must also have a definition in the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): RawChatMessageToChatMessageMapper =
        RawChatMessageToChatMessageMapper(scope.get<CustomDateTimeFormatters>())
}
