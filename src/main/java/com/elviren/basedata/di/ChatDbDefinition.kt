/*
 * Koin definition that constructs ChatDb with no dependencies; dbModule registers it as a
 * singleton.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.ChatDb
import org.koin.core.definition.Definition

internal val ChatDbDefinition: Definition<ChatDb> = {
    ChatDb()
}
