/*
 * Supplies the Koin definitions for authentication.
 */
package com.elviren.authentication.di

import com.elviren.AuthenticatorImpl
import com.elviren.authentication.Authenticator
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

internal val authenticatorModule = module {
    // With single, Koin builds one AuthenticatorImpl on first request and reuses it, giving it the
    // native and non-native SDK clients, both taken from the application context.
    single<Authenticator> {
        AuthenticatorImpl(
            client = TalvarioNative.getInstance(androidApplication()),
            nonNativeClient = Talvario.getInstance(androidApplication())
        )
    }
}
