/*
 * Gives Koin a DeleteUserProfileImage instance whose constructor receives the vehicle repository
 * resolved from the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.DeleteUserProfileImage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteUserProfileImageDefinition : Function2<Scope, ParametersHolder, DeleteUserProfileImage> {
    /**
     * Resolution runs on every invoke, so a missing repository definition shows up when the use
     * case is requested.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteUserProfileImage {
        return DeleteUserProfileImage(vehicleRepository = scope.get())
    }
}
