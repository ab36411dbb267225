/*
 * Creates InitLocalSettingsOnStart, resolving both constructor arguments from the Koin scope by
 * their declared types.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.InitLocalSettingsOnStart

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val InitLocalSettingsOnStartFactory = {
    scope: Scope, _: ParametersHolder -> InitLocalSettingsOnStart(scope.get(), scope.get())
}
