/*
 * Creates SetLastNameInSettings with its single dependency resolved from the Koin scope;
 * parameters are unused.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.SetLastNameInSettings

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SetLastNameInSettingsFactory = {
    scope: Scope, _: ParametersHolder -> SetLastNameInSettings(scope.get())
}
