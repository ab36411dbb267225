/*
 * Builds a ChangeUserPassword for Koin from the scope's AuthRepository and BrandingRepository.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.usecase.settings.ChangeUserPassword
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeUserPasswordFactory : Function2<Scope, ParametersHolder, ChangeUserPassword> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangeUserPassword {
        // AuthRepository goes first and BrandingRepository second, matching the constructor's
        // parameter order.
        return ChangeUserPassword(
            scope.get<AuthRepository>(),
            scope.get<BrandingRepository>()
        )
    }
}
