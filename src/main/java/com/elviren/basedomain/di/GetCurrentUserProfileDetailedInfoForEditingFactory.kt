/*
 * Builds a GetCurrentUserProfileDetailedInfoForEditing for Koin by resolving its three constructor
 * arguments from the scope by type, and ignores any parameters passed in.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.GetCurrentUserProfileDetailedInfoForEditing

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetCurrentUserProfileDetailedInfoForEditingFactory = {
    scope: Scope, _: ParametersHolder -> GetCurrentUserProfileDetailedInfoForEditing(scope.get(), scope.get(), scope.get())
}
