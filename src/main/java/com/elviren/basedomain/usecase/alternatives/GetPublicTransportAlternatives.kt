/*
 * Fetches one detailed public transport alternative by id. execute hands params.id straight to the
 * repository and returns its result as is, with no formatting or mapping step.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.repository.AlternativesRepository

class GetPublicTransportAlternatives(
    private val publicTransportRepository: AlternativesRepository
) : BaseUseCase<DetailedPublicTransportAlternative, GetPublicTransportAlternatives.GetPublicTransportAlternativesParams>() {
    override suspend fun execute(params: GetPublicTransportAlternativesParams) =
        publicTransportRepository.getDetailedPublicTransportAlternativeById(params.id)

    data class GetPublicTransportAlternativesParams(
        val id: String
    )
}
