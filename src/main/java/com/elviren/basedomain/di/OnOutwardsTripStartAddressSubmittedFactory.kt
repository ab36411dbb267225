/*
 * Builds OnOutwardsTripStartAddressSubmitted whenever Koin invokes this definition. The
 * RideWizardRepository is resolved from the given scope, and call-site parameters are ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripStartAddressSubmitted
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnOutwardsTripStartAddressSubmittedFactory : (Scope, ParametersHolder) -> OnOutwardsTripStartAddressSubmitted {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnOutwardsTripStartAddressSubmitted {
            // If the scope has no RideWizardRepository binding, Koin throws here and no use case
            // is built.
            return (OnOutwardsTripStartAddressSubmitted(scope.get<RideWizardRepository>()))
        }
    }
