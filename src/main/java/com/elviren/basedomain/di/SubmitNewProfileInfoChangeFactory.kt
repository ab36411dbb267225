/*
 * Creates SubmitNewProfileInfoChange, resolving its single constructor argument from the Koin
 * scope by its type.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.SubmitNewProfileInfoChange

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SubmitNewProfileInfoChangeFactory = {
    scope: Scope, _: ParametersHolder -> SubmitNewProfileInfoChange(scope.get())
}
