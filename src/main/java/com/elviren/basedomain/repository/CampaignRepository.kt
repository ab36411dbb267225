/*
 * Single query returning the campaigns active at the given date and time, or a Failure.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.usecase.home.Campaign

import java.time.LocalDateTime

interface CampaignRepository {
    suspend fun getActiveCampaigns(date: LocalDateTime): Either<Failure, List<Campaign>>
}
