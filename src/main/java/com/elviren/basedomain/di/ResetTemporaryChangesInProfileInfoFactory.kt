/*
 * Creates ResetTemporaryChangesInProfileInfo, taking its single dependency from the Koin scope;
 * the ParametersHolder is ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.ResetTemporaryChangesInProfileInfo

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ResetTemporaryChangesInProfileInfoFactory = {
    scope: Scope, _: ParametersHolder -> ResetTemporaryChangesInProfileInfo(scope.get())
}
