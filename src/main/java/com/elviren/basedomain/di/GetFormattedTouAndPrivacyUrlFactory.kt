/*
 * Supplies Koin with GetFormattedTouAndPrivacyUrl instances, handing each the localisation and
 * legal repositories resolved from the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LegalRepository
import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.usecase.loginregister.GetFormattedTouAndPrivacyUrl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetFormattedTouAndPrivacyUrlFactory : (Scope, ParametersHolder) -> GetFormattedTouAndPrivacyUrl {
    /**
     * Localisation comes first and legal second, matching the constructor's parameter order.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetFormattedTouAndPrivacyUrl =
        GetFormattedTouAndPrivacyUrl(scope.get<LocalisationRepository>(),scope.get<LegalRepository>())
}
