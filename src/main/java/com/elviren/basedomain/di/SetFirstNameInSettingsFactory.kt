/*
 * Creates SetFirstNameInSettings with its single dependency resolved from the Koin scope;
 * parameters are unused.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.SetFirstNameInSettings

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SetFirstNameInSettingsFactory = {
    scope: Scope, _: ParametersHolder -> SetFirstNameInSettings(scope.get())
}
