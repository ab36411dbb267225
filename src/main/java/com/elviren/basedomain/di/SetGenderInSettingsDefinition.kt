/*
 * Builds SetGenderInSettings for Koin on top of the user profile settings repository from the
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.SetGenderInSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal module object for defining the [SetGenderInSettings] use case.
 */
internal object SetGenderInSettingsDefinition : Function2<Scope, ParametersHolder, SetGenderInSettings> {
    /**
     * Koin throws an exception here if no user profile settings repository can be reached from
     * this scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetGenderInSettings {
        return SetGenderInSettings(userProfileSettingsRepository = scope.get())
    }
}
