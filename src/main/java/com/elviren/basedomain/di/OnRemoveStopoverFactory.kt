/*
 * Creates OnRemoveStopover for Koin, wiring in the RideWizardRepository resolved from the calling
 * scope; the parameter holder is accepted only to match the definition shape.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnRemoveStopover
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnRemoveStopoverFactory : (Scope, ParametersHolder) -> OnRemoveStopover {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnRemoveStopover {
            return (OnRemoveStopover(scope.get<RideWizardRepository>()))
        }
    }
