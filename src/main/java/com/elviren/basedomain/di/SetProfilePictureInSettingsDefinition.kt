/*
 * Provides SetProfilePictureInSettings to Koin, constructed with the user profile settings
 * repository from the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.SetProfilePictureInSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal module object for defining the [SetProfilePictureInSettings] use case.
 */
internal object SetProfilePictureInSettingsDefinition :
    Function2<Scope, ParametersHolder, SetProfilePictureInSettings> {
    /**
     * A new instance is built on each invoke; any caching is decided by the module that registers
     * this definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetProfilePictureInSettings {
        return SetProfilePictureInSettings(userProfileSettingsRepository = scope.get())
    }
}
