/*
 * Koin factory that creates TravelWithToRemoteMatchingGroupMapper with no arguments. It looks up
 * nothing in the scope it receives.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.TravelWithToRemoteMatchingGroupMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TravelWithToRemoteMatchingGroupMapperDefinition : Function2<Scope, ParametersHolder, TravelWithToRemoteMatchingGroupMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TravelWithToRemoteMatchingGroupMapper =
        TravelWithToRemoteMatchingGroupMapper()
}
