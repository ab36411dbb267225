/*
 * Gives Koin a GetTurnByTurnNavigationUri. The use case takes no dependencies, so neither the
 * scope nor the parameters are used, and each call returns a new instance.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.home.GetTurnByTurnNavigationUri
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTurnByTurnNavigationUriFactory : Function2<Scope, ParametersHolder, GetTurnByTurnNavigationUri> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetTurnByTurnNavigationUri =
        GetTurnByTurnNavigationUri()
}
