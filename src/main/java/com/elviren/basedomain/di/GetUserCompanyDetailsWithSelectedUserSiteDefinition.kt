/*
 * Builds GetUserCompanyDetailsWithSelectedUserSite for Koin from two repositories, user profile
 * settings and company, each resolved from the same scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.GetUserCompanyDetailsWithSelectedUserSite
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserCompanyDetailsWithSelectedUserSiteDefinition :
    Function2<Scope, ParametersHolder, GetUserCompanyDetailsWithSelectedUserSite> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetUserCompanyDetailsWithSelectedUserSite {
        // The two scope.get() calls run in the order the arguments are written, and a missing
        // definition for either one stops construction with an exception.
        return GetUserCompanyDetailsWithSelectedUserSite(
            userProfileSettingsRepository = scope.get(),
            companyRepository = scope.get(),
        )
    }
}
