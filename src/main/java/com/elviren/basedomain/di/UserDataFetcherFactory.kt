/*
 * Assembles UserDataFetcher for Koin from seven repositories taken from the resolving scope: user
 * data initialisation, vehicle, location, branding, chat, auth and ride intent. Each repository is
 * resolved separately, and they are then passed to the constructor in one fixed positional order.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.UserDataInitializationRepository
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.basedomain.usecase.UserDataFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDataFetcherFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.UserDataFetcher> {
    /**
     * The seven get calls run in argument order, so the first missing definition makes Koin throw
     * before construction. The arguments are positional, so any change to the constructor's
     * signature must be matched here. The parameters are ignored.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.UserDataFetcher = UserDataFetcher(
        scope.get<UserDataInitializationRepository>(),
        scope.get<VehicleRepository>(),
        scope.get<LocationRepository>(),
        scope.get<BrandingRepository>(),
        scope.get<ChatRepository>(),
        scope.get<AuthRepository>(),
        scope.get<RideIntentRepository>(),
    )
}
