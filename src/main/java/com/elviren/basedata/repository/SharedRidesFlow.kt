/*
 * Wraps an upstream flow whose list elements are typed as Any and exposes them as SharedRide
 * results. Each collect call collects the upstream flow again through a SharedRidesFlowCollector.
 */
package com.elviren.basedata.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.usecase.alternatives.SharedRide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedRidesFlow(
    private val flow: Flow<Either<Failure, List<Any>>>
) : Flow<Either<Failure, List<SharedRide>>> {
    override suspend fun collect(collector: FlowCollector<Either<Failure, List<SharedRide>>>) =
        flow.collect(SharedRidesFlowCollector(collector))
}
