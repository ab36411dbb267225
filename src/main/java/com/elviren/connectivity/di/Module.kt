/*
 * Koin module that registers ConnectivityProviderImpl, built from the Android application, as the
 * single shared ConnectivityProvider.
 */
package com.elviren.connectivity.di

import com.elviren.connectivity.ConnectivityProvider
import com.elviren.connectivity.ConnectivityProviderImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val connectivityModule = module {
    single<ConnectivityProvider> { ConnectivityProviderImpl(androidApplication()) }
}
