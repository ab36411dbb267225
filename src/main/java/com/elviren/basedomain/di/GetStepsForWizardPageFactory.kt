/*
 * Supplies GetStepsForWizardPage as a Koin definition. The use case takes no dependencies, so
 * neither the scope nor the parameters are read.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.ridewizard.GetStepsForWizardPage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetStepsForWizardPageFactory : (Scope, ParametersHolder) -> GetStepsForWizardPage {
        override fun invoke(scope: Scope, parameters: ParametersHolder): GetStepsForWizardPage {
            // Each call returns a fresh instance.
            return (GetStepsForWizardPage())
        }
    }
