/*
 * Builds an AddWorkLocation use case from a Koin scope by resolving FirstStepsRepository; the
 * parameters holder is ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.usecase.firststeps.AddWorkLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AddWorkLocationFactory = { scope: Scope, _: ParametersHolder ->
    AddWorkLocation(firstStepsRepository = scope.get<FirstStepsRepository>())
}
