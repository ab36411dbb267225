/*
 * Registers Koin definitions for the app's Resources and for every DAO that TwoGoDb exposes. Each
 * DAO definition resolves TwoGoDb from the same Koin graph, so a TwoGoDb definition must be loaded
 * alongside this module. Because single definitions are created on first request, the database is
 * obtained only when some DAO is first injected. After that, every consumer shares the one cached
 * DAO instance.
 */
package com.elviren.basedata.di

import android.content.res.Resources
import com.elviren.basedata.local.TwoGoDb
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.BrandingDao
import com.elviren.basedata.local.dao.FirstStepsDao
import com.elviren.basedata.local.dao.FollowSuggestionsDao
import com.elviren.basedata.local.dao.LiveLocationSettingsDao
import com.elviren.basedata.local.dao.LocalisationDao
import com.elviren.basedata.local.dao.LocationDao
import com.elviren.basedata.local.dao.NotificationDao
import com.elviren.basedata.local.dao.RankingDao
import com.elviren.basedata.local.dao.RideCache
import com.elviren.basedata.local.dao.RideSearchDao
import com.elviren.basedata.local.dao.SearchHistoryDao
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.SharedPrefDao
import com.elviren.basedata.local.dao.ShortcutDao
import com.elviren.basedata.local.dao.SiteDao
import com.elviren.basedata.local.dao.TelephonyDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.dao.UserProfileEditingDao
import com.elviren.basedata.local.dao.VehicleDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Typing the object as (Module) -> Unit lets it be passed wherever a module-building function is
 * expected, and it adds its definitions to whichever Module it is invoked on.
 */
internal object DaoModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit = module.run {
        // factory re-reads androidContext().resources on every request instead of caching one
        // Resources instance for the life of the graph.
        factory<Resources> { androidContext().resources }
        // If no TwoGoDb definition is loaded, get<TwoGoDb>() throws when the DAO is first
        // requested, not when the module is loaded.
        single<LocalisationDao> { get<TwoGoDb>().getLocalisationDao() }
        single<NotificationDao> { get<TwoGoDb>().getNotificationDao() }
        single<ShortcutDao> { get<TwoGoDb>().getShortcutDao() }
        single<SearchHistoryDao> { get<TwoGoDb>().getSearchHistoryDao() }
        single<SettingsDao> { get<TwoGoDb>().getSettingsDao() }
        single<RideCache> { get<TwoGoDb>().getRideCache() }
        single<LocationDao> { get<TwoGoDb>().getLocationDao() }
        single<RankingDao> { get<TwoGoDb>().getRankingDao() }
        single<RideSearchDao> { get<TwoGoDb>().getRideSearchDao() }
        single<SharedPrefDao> { get<TwoGoDb>().getSharedPrefDao() }
        single<LiveLocationSettingsDao> { get<TwoGoDb>().getLiveLocationSettingsDao() }
        single<AuthDao> { get<TwoGoDb>().getAuthDao() }
        single<SiteDao> { get<TwoGoDb>().getSiteDao() }
        single<BrandingDao> { get<TwoGoDb>().getBrandingDao() }
        single<FirstStepsDao> { get<TwoGoDb>().getFirstStepsDao() }
        single<VehicleDao> { get<TwoGoDb>().getVehicleDao() }
        single<UserProfileEditingDao> { get<TwoGoDb>().getUserProfileEditingDao() }
        single<UserDao> { get<TwoGoDb>().getUserDao() }
        single<TelephonyDao> { get<TwoGoDb>().getTelephonyDao() }
        single<FollowSuggestionsDao> { get<TwoGoDb>().getFollowSuggestionsDao() }
    }
}
