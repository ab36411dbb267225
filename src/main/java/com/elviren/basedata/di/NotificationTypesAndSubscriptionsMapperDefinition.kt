/*
 * Koin factory that builds the mapper between notification types and subscriptions. The mapper
 * takes no constructor arguments, so nothing is looked up in the scope.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.NotificationTypesAndSubscriptionsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationTypesAndSubscriptionsMapperDefinition :
    Function2<Scope, ParametersHolder, NotificationTypesAndSubscriptionsMapper> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): NotificationTypesAndSubscriptionsMapper = NotificationTypesAndSubscriptionsMapper()
}
