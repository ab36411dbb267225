package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.CommunityIntentRemote

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.usecase.alternatives.SharedRide
import kotlinx.coroutines.flow.FlowCollector

class SharedRidesFlowCollector<T>(
    private val collector: FlowCollector<Either<Failure, List<SharedRide>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream elements are the cached remote intents. Turning them into SharedRide is left
        // entirely to SharedRidesMapper.
        collector.emit((value as Either<Failure, List<CommunityIntentRemote>>).map(SharedRidesMapper))
    }
}
