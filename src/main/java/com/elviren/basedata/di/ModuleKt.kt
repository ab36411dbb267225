/*
 * Declares the data layer's Koin modules: local storage and DAOs, repositories, and the remote API
 * with the image-loader token. Each DAO and repository comes from a definition object that Koin
 * calls lazily when its type is first requested, and that object pulls its own dependencies from
 * the same container. Declaration order inside a module therefore does not matter. Singles are
 * built once and shared, while factories run on every request. apiModule resolves AuthDao from
 * daoModule, so both must be loaded into the same container.
 */
@file:JvmName("ModuleKt")

package com.elviren.basedata.di

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.imageloader.ImageAuthenticationToken
import com.elviren.imageloader.ImageAuthenticationTokenProvider
import com.elviren.logging.AppLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * File names of the two preferences stores; changing either points the app at a new, empty file
 * and leaves existing stored data unread.
 */
private const val SECURE_PREFS_FILE_KEY = "com.elviren.twogo.securepreferences"
private const val ENCRYPTED_PREFS_FILE_KEY = "com.elviren.twogo.encryptedpreferences"

val daoModule = module {
    // Factory, not single: each request reads resources from the context again, so the container
    // caches no Resources reference.
    factory(definition = AndroidResourcesDefinition)
    single(definition = LocalisationDaoDefinition)
    // Plain preferences shared by every DAO that asks for the "private" qualifier; MODE_PRIVATE
    // keeps the file readable only by this app.
    single(named("private")) {
        androidContext().getSharedPreferences(SECURE_PREFS_FILE_KEY, Context.MODE_PRIVATE)
    }
    // Encrypted preferences used by AuthDao. Key names use deterministic AES256-SIV so lookups
    // still match, and values use AES256-GCM under a master key held in the Android Keystore.
    // create can throw, and the error surfaces at first resolution.
    single(named("encrypted")) {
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
    single(definition = NotificationDaoDefinition)
    single(definition = ShortcutDaoDefinition)
    single(definition = SearchHistoryDaoDefinition)
    single(definition = SettingsDaoDefinition)
    single(definition = RideCacheDefinition)
    single(definition = LocationDaoDefinition)
    single(definition = RankingDaoDefinition)
    single(definition = TelephonyDaoDefinition)
    single(definition = FollowSuggestionsDaoDefinition)
}

val repositoryModule = module {
    // One instance serves sign-in and the image loader's token.
    single(definition = AuthRepositoryImplDefinition) binds
        arrayOf(AuthRepository::class, ImageAuthenticationTokenProvider::class)
    single(definition = AboutYouRepositoryDefinition)
    single(definition = VehicleRepositoryDefinition)
    single(definition = AlternativesRepositoryDefinition)
    single(definition = BlacklistRepositoryDefinition)
    single(definition = BrandingRepositoryDefinition)
    single(definition = CampaignRepositoryDefinition)
    single(definition = ChatRepositoryDefinition)
    single(definition = CommunityRepositoryDefinition)
    single(definition = CompanyRepositoryDefinition)
    single(definition = FirstStepsRepositoryDefinition)
    single(definition = GeoRepositoryDefinition)
    single(definition = HealthCheckRepositoryDefinition)
    single(definition = LegalRepositoryDefinition)
    single(definition = LiveLocationNotificationRepositoryDefinition)
    single(definition = LocalisationRepositoryDefinition)
    single(definition = LocationModificationRepositoryDefinition)
    single(definition = LocationRepositoryDefinition)
    single(definition = MiscellaneousSettingsRepositoryDefinition)
    single(definition = OptionalMatchingRepositoryDefinition)
    single(definition = RankingRepositoryDefinition)
    single(definition = RideEditRepositoryDefinition)
    single(definition = RideIntentRepositoryDefinition)
    single(definition = RideSearchRepositoryDefinition)
    single(definition = RideWizardRepositoryDefinition)
    single(definition = SettingsRepositoryDefinition)
    single(definition = ShortcutRepositoryDefinition)
    single(definition = TelephonyRepositoryDefinition)
    single(definition = UserDataInitializationRepositoryDefinition)
    single(definition = UserProfileSettingsRepositoryDefinition)
    single(definition = UserRepositoryDefinition)
    single(definition = ChatClientDefinition)
    single(definition = ScheduledNotificationsDeleterDefinition)
    single(definition = NotificationTypesAndSubscriptionsMapperDefinition)
    single(definition = TravelWithToRemoteMatchingGroupMapperDefinition)
    // Factory, so each consumer gets its own encoder instance.
    factory(definition = Base64ImageEncoderDefinition)
}

val apiModule = module {
    // The Retrofit service proxy is created once and reused; the Retrofit instance itself is
    // resolved by type.
    single { provideTwoGoApi(get()) }
    // Factory, so every request reads the access token currently stored in AuthDao rather than
    // keeping the value from first use; after a token change, new requests get the new value.
    factory { provideTokenToImageLoader(get()) }
}

private fun provideTwoGoApi(retrofit: Retrofit): TwoGoApiService = retrofit.create(TwoGoApiService::class.java)
/**
 * Any exception from getCurrentAuthInfoOrThrowException propagates out of Koin resolution to
 * whoever requested the token. An empty access token is only logged at debug level and is still
 * wrapped and returned.
 */
private fun provideTokenToImageLoader(dao: AuthDao): ImageAuthenticationToken {
    val accessToken = dao.getCurrentAuthInfoOrThrowException().tokenEntity.accessToken
    if (accessToken.isEmpty()) {
        AppLogger.d("ImageLoader access token is invalid")
    }
    return ImageAuthenticationToken(accessToken)
}
