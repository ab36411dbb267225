/*
 * Creates OnChangeStopover for Koin, injecting the RideWizardRepository taken from the calling
 * scope; the parameter holder is accepted only to match the definition shape.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnChangeStopover
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnChangeStopoverFactory : (Scope, ParametersHolder) -> OnChangeStopover {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnChangeStopover {
            return (OnChangeStopover(scope.get<RideWizardRepository>()))
        }
    }
