/*
 * Koin module of storage singletons, each created lazily on first request: the main database, two
 * SharedPreferences told apart by qualifier, and ChatDb.
 */
package com.elviren.basedata.di

import android.content.Context
import org.koin.core.qualifier.named
import org.koin.dsl.module

val dbModule = module {
    single(definition = TwoGoDbDefinition)

    // Both preference bindings share the SharedPreferences type, so callers must ask for
    // named("private") or named("encrypted").
    single(named("private")) {
        // Needs a Context bound in Koin.
        get<Context>().getSharedPreferences(
            PRIVATE_PREF_FILE_NAME, Context.MODE_PRIVATE
        )
    }

    single(named("encrypted"), definition = EncryptedPreferencesDefinition)

    single(definition = ChatDbDefinition)
}

/** The plain (unencrypted) preferences file of the "private" binding. */
internal const val PRIVATE_PREF_FILE_NAME = "com.elviren.twogo.securepreferences"
