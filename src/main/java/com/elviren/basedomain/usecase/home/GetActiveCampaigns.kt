/*
 * Asks the repository for campaigns active at the device's current local date-time.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.CampaignRepository
import java.time.LocalDateTime

class GetActiveCampaigns(
    private val campaignRepository: CampaignRepository
) : BaseUseCase<List<Campaign>, None>() {
    override suspend fun execute(params: None): Either<Failure, List<Campaign>> {
        // A zone-less local time, taken fresh on every execution.
        val now = LocalDateTime.now()
        return campaignRepository.getActiveCampaigns(now).map {
            // Only Promotion campaigns survive; any other Campaign subtype is dropped, and a
            // repository Failure passes through map unchanged.
            it.filterIsInstance<Campaign.Promotion>()
        }
    }
}
