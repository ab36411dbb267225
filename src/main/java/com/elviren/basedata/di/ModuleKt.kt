@file:JvmName("ModuleKt")

package com.elviren.basedata.di

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.elviren.basedata.BuildConfig
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.imageloader.ImageAuthenticationToken
import com.elviren.logging.AppLogger
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The plain and encrypted stores use separate files. Sharing one name would mix plaintext entries
 * with ones EncryptedSharedPreferences expects to decrypt.
 */
private const val SECURE_PREFS_FILE_KEY = "com.elviren.twogo.securepreferences"
private const val ENCRYPTED_PREFS_FILE_KEY = "com.elviren.twogo.encryptedpreferences"

val dbModule = module {
}

val daoModule = module {
    factory(definition = AndroidResourcesDefinition)
    single(definition = LocalisationDaoDefinition)
    // Definitions look this up by the "private" qualifier, so renaming it breaks their resolution.
    single(named("private")) {
        androidContext().getSharedPreferences(SECURE_PREFS_FILE_KEY, Context.MODE_PRIVATE)
    }
    single(named("encrypted")) {
        // getOrCreate reuses the existing keystore key, so values written in earlier launches stay
        // readable.
        EncryptedSharedPreferences.create(
                ENCRYPTED_PREFS_FILE_KEY,
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                androidContext(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
    single(definition = RideSearchDaoDefinition)
    single(definition = SharedPrefDaoDefinition)
    single(definition = LiveLocationSettingsDaoDefinition)
    single(definition = AuthDaoDefinition)
    single(definition = SiteDaoDefinition)
    single(definition = BrandingDaoDefinition)
    single(definition = FirstStepsDaoDefinition)
    single(definition = VehicleDaoDefinition)
    single(definition = UserProfileEditingDaoDefinition)
    single(definition = UserDaoDefinition)
}

val repositoryModule = module {
}

val apiModule = module {
    single { provideTwoGoApi(get()) }
    // This is a factory, so the token is read again on each injection instead of being cached.
    factory { provideTokenToImageLoader(get()) }
}

val retrofitModule = module {
    factory { Moshi.Builder().build() }
    single {
        OkHttpClient.Builder()
                .build()
    }

    single<Retrofit> {
        Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .baseUrl(BuildConfig.API_BASE_URL)
                .client(get())
                .build()
    }
}

private fun provideTwoGoApi(retrofit: Retrofit): TwoGoApiService = retrofit.create(TwoGoApiService::class.java)
private fun provideTokenToImageLoader(dao: AuthDao): ImageAuthenticationToken {
    val accessToken = dao.getCurrentAuthInfoOrThrowException().tokenEntity.accessToken
    // An empty token is only logged. The image loader still receives it unchanged.
    if (accessToken.isEmpty()) {
        AppLogger.d("ImageLoader access token is invalid")
    }
    return ImageAuthenticationToken(accessToken)
}
