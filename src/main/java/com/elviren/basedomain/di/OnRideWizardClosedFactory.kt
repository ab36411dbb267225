/*
 * Creates OnRideWizardClosed for Koin by resolving the RideWizardRepository from the calling scope
 * and passing it to the constructor.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnRideWizardClosed
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnRideWizardClosedFactory : (Scope, ParametersHolder) -> OnRideWizardClosed {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnRideWizardClosed {
            // Parameters are ignored; resolution fails with a Koin exception if the repository is
            // not bound.
            return (OnRideWizardClosed(scope.get<RideWizardRepository>()))
        }
    }
