package com.elviren.location.di

import com.elviren.location.LocationManager
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * One [LocationManager] for the app, on the Application context.
 */
val locationModule = module {
    single { LocationManager(androidApplication()) }
}
