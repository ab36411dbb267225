/*
 * Constructs SetNickNameInSettings for Koin, giving it the user profile settings repository the
 * scope resolves.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.SetNickNameInSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal module object for defining the [SetNickNameInSettings] use case.
 */
internal object SetNickNameInSettingsDefinition : Function2<Scope, ParametersHolder, SetNickNameInSettings> {
    /**
     * The lookup uses no qualifier, so it resolves the unqualified definition of that repository
     * type.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetNickNameInSettings {
        return SetNickNameInSettings(userProfileSettingsRepository = scope.get())
    }
}
