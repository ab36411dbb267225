/*
 * Koin definition for the user data initialization repository, built solely from the local auth,
 * settings and user DAOs, so it needs no network service from the scope.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.repository.UserDataInitializationRepositoryImpl
import com.elviren.basedomain.repository.UserDataInitializationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDataInitializationRepositoryDefinition : Function2<Scope, ParametersHolder, UserDataInitializationRepository> {
    /**
     * The argument order of auth, settings, then user must match the implementation's constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserDataInitializationRepository =
        UserDataInitializationRepositoryImpl(
            scope.get<AuthDao>(),
            scope.get<SettingsDao>(),
            scope.get<UserDao>(),
        )
}
