/*
 * Builds the CommunityRepository implementation for Koin from six scope lookups, passed
 * positionally: UserDao, TwoGoApiService, AuthDao, RideCache, SettingsDao and
 * FollowSuggestionsDao. Each lookup throws at resolution time if the scope has no matching
 * definition. Injection parameters are ignored.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.FollowSuggestionsDao
import com.elviren.basedata.local.dao.RideCache
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.CommunityRepositoryImpl
import com.elviren.basedomain.repository.CommunityRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CommunityRepositoryDefinition: (Scope, ParametersHolder) -> CommunityRepository = {
        scope: Scope,
        _: ParametersHolder,
    ->
    CommunityRepositoryImpl(
        scope.get<UserDao>(),
        scope.get<TwoGoApiService>(),
        scope.get<AuthDao>(),
        scope.get<RideCache>(),
        scope.get<SettingsDao>(),
        scope.get<FollowSuggestionsDao>(),
    )
}
