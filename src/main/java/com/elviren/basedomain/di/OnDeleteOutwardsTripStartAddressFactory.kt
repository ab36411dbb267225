/*
 * Koin definition for OnDeleteOutwardsTripStartAddress. It fetches the RideWizardRepository from
 * the supplied scope and passes it to the use case constructor.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnDeleteOutwardsTripStartAddress
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnDeleteOutwardsTripStartAddressFactory : (Scope, ParametersHolder) -> OnDeleteOutwardsTripStartAddress {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnDeleteOutwardsTripStartAddress {
            // Parameters are unused, and a missing RideWizardRepository binding makes this lookup
            // throw.
            return (OnDeleteOutwardsTripStartAddress(scope.get<RideWizardRepository>()))
        }
    }
