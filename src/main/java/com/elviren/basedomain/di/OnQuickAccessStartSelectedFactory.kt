/*
 * Supplies OnQuickAccessStartSelected as a Koin definition, constructing it with the
 * RideWizardRepository resolved from the scope passed to invoke.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnQuickAccessStartSelected
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnQuickAccessStartSelectedFactory : (Scope, ParametersHolder) -> OnQuickAccessStartSelected {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnQuickAccessStartSelected {
            // The parameter holder is not read; each call produces a new instance.
            return (OnQuickAccessStartSelected(scope.get<RideWizardRepository>()))
        }
    }
