/*
 * Registers with Koin a single ConsentManager, built as ConsentManagerImpl from the application
 * and a Resources instance from the container.
 */
package com.elviren.consent.di

import android.content.res.Resources
import com.elviren.consent.ConsentManager
import com.elviren.consent.ConsentManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val consentModule = module {
    single<ConsentManager> {
        ConsentManagerImpl(
            androidApplication(),
            get<Resources>(),
        )
    }
}
