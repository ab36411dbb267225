/*
 * Builds a GetTelephonyInfo for Koin, handing it the scope's TelephonyRepository.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.usecase.settings.GetTelephonyInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTelephonyInfoFactory : Function2<Scope, ParametersHolder, GetTelephonyInfo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTelephonyInfo {
        // It uses the same TelephonyRepository type as the other phone-number factories.
        return GetTelephonyInfo(
            scope.get<TelephonyRepository>()
        )
    }
}
