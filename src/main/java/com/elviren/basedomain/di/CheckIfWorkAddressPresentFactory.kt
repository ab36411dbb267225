/*
 * Creates CheckIfWorkAddressPresent with the FirstStepsRepository resolved from the Koin scope;
 * each invocation yields a new instance and ignores parameters.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.usecase.firststeps.CheckIfWorkAddressPresent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CheckIfWorkAddressPresentFactory = { scope: Scope, _: ParametersHolder ->
    CheckIfWorkAddressPresent(firstStepsRepository = scope.get<FirstStepsRepository>())
}
