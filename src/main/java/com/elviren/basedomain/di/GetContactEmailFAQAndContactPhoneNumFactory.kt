/*
 * Builds a GetContactEmailFAQAndContactPhoneNum for Koin from the LegalRepository and
 * AuthRepository found in the given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.LegalRepository
import com.elviren.basedomain.usecase.settings.GetContactEmailFAQAndContactPhoneNum
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetContactEmailFAQAndContactPhoneNumFactory : Function2<Scope, ParametersHolder, GetContactEmailFAQAndContactPhoneNum> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetContactEmailFAQAndContactPhoneNum {
        // LegalRepository comes first here, unlike the import order, because the arguments must
        // follow the constructor's parameters.
        return GetContactEmailFAQAndContactPhoneNum(
            scope.get<LegalRepository>(),
            scope.get<AuthRepository>()
        )
    }
}
