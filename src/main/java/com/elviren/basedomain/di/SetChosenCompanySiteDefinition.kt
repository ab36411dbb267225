/*
 * Creates SetChosenCompanySite for Koin, wiring in the user profile settings repository from the
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.SetChosenCompanySite
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shaped as Koin's scope-and-parameters definition function, so a module can take it as it is.
 */
internal object SetChosenCompanySiteDefinition : Function2<Scope, ParametersHolder, SetChosenCompanySite> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetChosenCompanySite {
        return SetChosenCompanySite(userProfileSettingsRepository = scope.get())
    }
}
