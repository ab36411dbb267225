/*
 * Creates CheckIfHomeAddressPresent with the FirstStepsRepository resolved from the given Koin
 * scope, producing a new instance on every call and ignoring parameters.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.usecase.firststeps.CheckIfHomeAddressPresent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CheckIfHomeAddressPresentFactory = { scope: Scope, _: ParametersHolder ->
    CheckIfHomeAddressPresent(firstStepsRepository = scope.get<FirstStepsRepository>())
}
