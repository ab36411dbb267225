/*
 * Supplies Koin with GetSchwarzGroupLotteryParticipationDetails built from the user and
 * localisation repositories resolved in the given scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.settings.GetSchwarzGroupLotteryParticipationDetails

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetSchwarzGroupLotteryParticipationDetailsFactory : (Scope, ParametersHolder) -> GetSchwarzGroupLotteryParticipationDetails {
    /**
     * The user repository goes first and the localisation repository second, following the
     * constructor's parameter order.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetSchwarzGroupLotteryParticipationDetails =
        GetSchwarzGroupLotteryParticipationDetails(scope.get<UserRepository>(),scope.get<LocalisationRepository>())
}
