/*
 * Supplies a RideTimeChecker, which has no constructor dependencies, so both the scope and the
 * parameters go unused.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.home.RideTimeChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RideTimeCheckerFactory : Function2<Scope, ParametersHolder, RideTimeChecker> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): RideTimeChecker =
        RideTimeChecker()
}
