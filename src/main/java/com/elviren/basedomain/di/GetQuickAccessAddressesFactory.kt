/*
 * Creates a GetQuickAccessAddresses when Koin calls it as a definition, supplying the
 * LocationRepository found in the current scope and ignoring any call-site parameters.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.usecase.ridewizard.GetQuickAccessAddresses
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetQuickAccessAddressesFactory : (Scope, ParametersHolder) -> GetQuickAccessAddresses {
        override fun invoke(scope: Scope, parameters: ParametersHolder): GetQuickAccessAddresses {
            // A new use case is built on each invoke; whether Koin reuses it depends on how this
            // factory is registered.
            return (GetQuickAccessAddresses(scope.get<LocationRepository>()))
        }
    }
