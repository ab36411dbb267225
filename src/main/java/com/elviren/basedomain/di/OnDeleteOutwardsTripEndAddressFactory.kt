/*
 * Koin definition for OnDeleteOutwardsTripEndAddress. It takes the RideWizardRepository from the
 * scope passed in and constructs the use case around it.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnDeleteOutwardsTripEndAddress
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnDeleteOutwardsTripEndAddressFactory : (Scope, ParametersHolder) -> OnDeleteOutwardsTripEndAddress {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnDeleteOutwardsTripEndAddress {
            // Parameters are unused, and a missing RideWizardRepository binding makes this lookup
            // throw.
            return (OnDeleteOutwardsTripEndAddress(scope.get<RideWizardRepository>()))
        }
    }
