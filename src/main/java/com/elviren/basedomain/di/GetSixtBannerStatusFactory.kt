/*
 * Builds a GetSixtBannerStatus from the UserRepository and SettingsRepository found in the Koin
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.home.GetSixtBannerStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSixtBannerStatusFactory : Function2<Scope, ParametersHolder, GetSixtBannerStatus> {
    /**
     * The parameters holder is not read, so the result depends only on what the scope provides for
     * these two types.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetSixtBannerStatus =
        GetSixtBannerStatus(
            userRepository = scope.get<UserRepository>(),
            settingsRepository = scope.get<SettingsRepository>(),
        )
}
