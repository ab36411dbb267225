/*
 * Builds OnOutwardsTripEndAddressSubmitted whenever Koin invokes this definition. The
 * RideWizardRepository is looked up in the given scope; call-site parameters are ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripEndAddressSubmitted
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnOutwardsTripEndAddressSubmittedFactory : (Scope, ParametersHolder) -> OnOutwardsTripEndAddressSubmitted {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnOutwardsTripEndAddressSubmitted {
            // If the scope has no RideWizardRepository binding, Koin throws here and no use case
            // is built.
            return (OnOutwardsTripEndAddressSubmitted(scope.get<RideWizardRepository>()))
        }
    }
