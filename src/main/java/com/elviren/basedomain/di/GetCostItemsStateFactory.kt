/*
 * Creates a GetCostItemsState use case from settings, user and ride wizard repositories, each
 * resolved from the given Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.ridewizard.GetCostItemsState

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCostItemsStateFactory : (Scope, ParametersHolder) -> GetCostItemsState {

    /**
     * Every call builds a fresh instance; how often it runs depends on how this object is
     * registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetCostItemsState(scope.get<SettingsRepository>(), scope.get<UserRepository>(), scope.get<RideWizardRepository>())

}
