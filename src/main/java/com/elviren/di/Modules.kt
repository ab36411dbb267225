/*
 * Registers the app's UI and utility helpers in a Koin module. Each `single` definition gives one
 * shared instance per Koin container, and each `factory` definition builds a new instance on every
 * injection.
 */
package com.elviren.di

import com.elviren.util.CustomDateTimeFormatters
import com.elviren.util.ShakeManager
import com.elviren.util.getCurrentLocale
import com.elviren.util.misc.KeyboardManager
import com.elviren.util.misc.RecyclerViewUtils
import com.elviren.util.ui.Animations
import com.elviren.util.ui.AppRater
import com.elviren.util.ui.ClipboardManager
import com.elviren.util.ui.FullScreenImageManager
import com.elviren.util.ui.FullScreenManager
import com.elviren.util.ui.SpannedStringFormatter
import com.elviren.util.ui.TelephonyManager
import com.elviren.util.ui.TextInputDebounceValidationRequestor
import com.elviren.util.ui.Vibrator
import com.elviren.util.ui.customtabs.CustomTabsUtil
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val utilModule = module {
    single { KeyboardManager() }
    single { Animations() }
    single { CustomTabsUtil() }
    // The locale is read only once, when this single is first created, so the shared formatters
    // keep that locale afterwards.
    single { CustomDateTimeFormatters(androidApplication().getCurrentLocale()) }
    single { RecyclerViewUtils() }
    single { ShakeManager() }
    single { Vibrator(androidApplication()) }
    // The argument is resolved by Koin from a definition matching the parameter type; if none is
    // registered, resolution fails at injection time.
    factory { TelephonyManager(get()) }
    factory { FullScreenImageManager() }
    factory { TextInputDebounceValidationRequestor() }
    factory { FullScreenManager() }
    factory { SpannedStringFormatter() }
    // Takes the application context rather than an activity, so new instances hold no reference to
    // any screen.
    factory { ClipboardManager(androidApplication()) }
    single { AppRater() }
}
