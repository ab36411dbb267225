/*
 * Creates OnAddStopover for Koin, wiring in the RideWizardRepository resolved from the calling
 * scope; the parameter holder is accepted only to match the definition shape.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnAddStopover
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnAddStopoverFactory : (Scope, ParametersHolder) -> OnAddStopover {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnAddStopover {
            return (OnAddStopover(scope.get<RideWizardRepository>()))
        }
    }
