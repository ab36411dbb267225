/*
 * Koin factory that builds TelephoneNumberRepositoryImpl and returns it as the TelephonyRepository
 * interface. The telephony, user and settings DAOs, the API service and one more dependency all
 * come from the scope.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.TelephonyDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.TelephoneNumberRepositoryImpl
import com.elviren.basedomain.repository.TelephonyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TelephonyRepositoryDefinition : Function2<Scope, ParametersHolder, TelephonyRepository> {
    /**
     * The first four lookups name their types, so the compiler checks that they match the
     * constructor positions. The fifth lookup takes its type from the last parameter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TelephonyRepository =
        TelephoneNumberRepositoryImpl(
            scope.get<TelephonyDao>(),
            scope.get<TwoGoApiService>(),
            scope.get<UserDao>(),
            scope.get<SettingsDao>(),
            scope.get(),
        )
}
