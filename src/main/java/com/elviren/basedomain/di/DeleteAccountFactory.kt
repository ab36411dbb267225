/*
 * Creates the DeleteAccount use case for Koin by taking the auth and branding repositories from
 * the resolving scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.usecase.settings.DeleteAccount
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteAccountFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.settings.DeleteAccount> {
    /**
     * Both lookups run before the constructor; if either repository has no definition, Koin's get
     * throws and nothing is built.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.settings.DeleteAccount = DeleteAccount(
        scope.get<AuthRepository>(),
        scope.get<BrandingRepository>(),
    )
}
