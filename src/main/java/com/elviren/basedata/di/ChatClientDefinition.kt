/*
 * Koin definition that builds a ChatClient from the Application, so Koin must be started with an
 * Android context.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.ChatClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val ChatClientDefinition: Definition<ChatClient> = {
    ChatClient(
        androidApplication()
    )
}
