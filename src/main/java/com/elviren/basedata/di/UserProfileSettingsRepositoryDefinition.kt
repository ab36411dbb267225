/*
 * Koin definition that satisfies the user profile settings interface with the editing repository
 * class. It feeds that class the remote API service, five DAOs for auth, profile editing,
 * settings, users and telephony, and the Base64 image encoder.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.TelephonyDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.dao.UserProfileEditingDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.Base64ImageEncoder
import com.elviren.basedata.repository.UserProfileSettingsEditingRepository
import com.elviren.basedomain.repository.UserProfileSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserProfileSettingsRepositoryDefinition : Function2<Scope, ParametersHolder, UserProfileSettingsRepository> {
    /**
     * The class built here is named differently from the interface it fulfils, so a search for an
     * Impl-suffixed class will not find it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserProfileSettingsRepository =
        UserProfileSettingsEditingRepository(
            scope.get<TwoGoApiService>(),
            scope.get<AuthDao>(),
            scope.get<UserProfileEditingDao>(),
            scope.get<SettingsDao>(),
            scope.get<UserDao>(),
            scope.get<TelephonyDao>(),
            scope.get<Base64ImageEncoder>(),
        )
}
