/*
 * Creates OnRideTypeSelected for Koin by resolving the RideWizardRepository from the calling scope
 * and passing it to the constructor.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnRideTypeSelected
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnRideTypeSelectedFactory : (Scope, ParametersHolder) -> OnRideTypeSelected {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnRideTypeSelected {
            // Parameters are ignored; resolution fails with a Koin exception if the repository is
            // not bound.
            return (OnRideTypeSelected(scope.get<RideWizardRepository>()))
        }
    }
