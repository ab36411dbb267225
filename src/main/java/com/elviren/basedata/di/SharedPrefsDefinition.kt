/*
 * Opens the app's SharedPreferences file through the Android application registered with Koin, and
 * returns it as a Koin definition body.
 */
package com.elviren.basedata.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPrefsDefinition : (Scope, ParametersHolder) -> SharedPreferences {
    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences =
        scope.androidApplication().getSharedPreferences(
            "com.elviren.twogo.securepreferences",
            Context.MODE_PRIVATE,
        )
}
