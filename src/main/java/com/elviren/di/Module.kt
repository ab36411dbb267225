/*
 * Provides Koin with one shared Navigator, created on first request.
 */
package com.elviren.di

import com.elviren.navigation.Navigator
import org.koin.dsl.module

val navigatorModule = module {
    single { Navigator() }
}
