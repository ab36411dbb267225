/*
 * Koin factory that builds RideIntentRepositoryImpl and returns it as RideIntentRepository.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.RideIntentRepositoryImpl
import com.elviren.basedomain.repository.RideIntentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RideIntentRepositoryDefinition : Function2<Scope, ParametersHolder, RideIntentRepository> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RideIntentRepository {

        // Ride, auth, user and localisation DAOs, the API service and the date-time formatters all
        // come from the scope. Named arguments keep each lookup tied to its parameter even if the
        // constructor order changes.
        return RideIntentRepositoryImpl(
            rideDao = scope.get(),
            authDao = scope.get(),
            userDao = scope.get(),
            localisationDao = scope.get(),
            apiService = scope.get(),
            dateTimeFormatters = scope.get(),
        )
    }
}
