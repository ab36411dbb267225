/*
 * Gives Koin a definition for OnOutwardsTripEndAddressNextPage, built around the
 * RideWizardRepository taken from the resolving scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripEndAddressNextPage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnOutwardsTripEndAddressNextPageFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripEndAddressNextPage> {
    /**
     * The scope lookup happens on every call, so each instance gets whatever RideWizardRepository
     * the scope currently resolves; the parameters are unused.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripEndAddressNextPage = OnOutwardsTripEndAddressNextPage(
        scope.get<RideWizardRepository>(),
    )
}
