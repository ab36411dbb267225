/*
 * Creates a CheckLiveLocationStatus use case from four dependencies resolved in a Koin scope,
 * acting as the definition function for that type.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.home.CheckLiveLocationStatus
import com.elviren.basedomain.usecase.home.RideTimeChecker

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckLiveLocationStatusFactory : (Scope, ParametersHolder) -> CheckLiveLocationStatus {

    /**
     * The arguments are positional and must follow the constructor's order; get throws if the
     * scope has no definition for one of them.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CheckLiveLocationStatus(
            scope.get<RideIntentRepository>(), scope.get<AuthRepository>(), scope.get<RideTimeChecker>(), scope.get<LiveLocationNotificationRepository>(),
        )

}
