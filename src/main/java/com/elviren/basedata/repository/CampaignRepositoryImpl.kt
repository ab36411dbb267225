/*
 * Fetches the signed-in user's campaigns from the remote API and turns them into domain campaigns
 * inside requestWithTry. The mobile channel and unconfirmed-only filter are fixed here. The time
 * argument is not used in the request.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.remote.model.toCampaign
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.CampaignRepository
import com.elviren.basedomain.usecase.home.Campaign
import java.time.LocalDateTime

internal class CampaignRepositoryImpl(
    private val twoGoApiService: TwoGoApiService,
    private val authDao: AuthDao
) : CampaignRepository {
    override suspend fun getActiveCampaigns(time: LocalDateTime): Either<Failure, List<Campaign>> =
        requestWithTry {
            // The user id comes from the DAO's current auth info, so this needs a stored login
            // before it can call the API.
            val campaigns = twoGoApiService.getCampaigns(
                userId = (authDao).getCurrentAuthInfoOrThrowException().userId,
                channel = "mobile", onlyUnconfirmed = true
            ).parseResponse()
                .mapNotNull { it.toCampaign() }
            // Entries whose conversion yields null are dropped, so three raw campaigns with one
            // bad entry give a list of two.
            campaigns
        }
}
