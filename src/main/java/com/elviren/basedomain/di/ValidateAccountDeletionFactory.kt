/*
 * Creates ValidateAccountDeletion for Koin using the AuthRepository from the resolving scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.usecase.settings.ValidateAccountDeletion
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidateAccountDeletionFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.settings.ValidateAccountDeletion> {
    /**
     * The parameters holder is unused; each call looks up the auth repository and builds a new
     * instance.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.settings.ValidateAccountDeletion = ValidateAccountDeletion(
        scope.get<AuthRepository>(),
    )
}
