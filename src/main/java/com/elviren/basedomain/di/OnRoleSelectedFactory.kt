/*
 * Creates OnRoleSelected for Koin, wiring in the RideWizardRepository resolved from the calling
 * scope; the parameter holder is accepted only to match the definition shape.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnRoleSelected
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnRoleSelectedFactory : (Scope, ParametersHolder) -> OnRoleSelected {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnRoleSelected {
            return (OnRoleSelected(scope.get<RideWizardRepository>()))
        }
    }
