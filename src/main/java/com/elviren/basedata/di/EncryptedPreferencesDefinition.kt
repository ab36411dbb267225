package com.elviren.basedata.di

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

// Preferences encrypted with an AES256-GCM master key from the Android keystore
internal val EncryptedPreferencesDefinition: Definition<SharedPreferences> = {
    EncryptedSharedPreferences.create(
        androidApplication(),
        "com.elviren.twogo.encryptedpreferences",
        MasterKey.Builder(androidApplication())
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )
}
