/*
 * Builds the Logout use case from three repositories, auth, branding and live location
 * notification, each resolved from the Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.usecase.settings.Logout

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoutFactory : (Scope, ParametersHolder) -> Logout {
    /**
     * If any of the three has no definition, Koin's get throws and Logout is never constructed,
     * and injection parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        Logout(
            scope.get(AuthRepository::class),
            scope.get(BrandingRepository::class),
            scope.get(LiveLocationNotificationRepository::class)
        )
}
