/*
 * Wraps an upstream flow of recurrence-template responses so that collectors receive
 * RecurringIntent results. Each collect call collects the upstream flow again and converts every
 * emission through a RecurrencesFlowCollector that shares this repository's date-time formatters.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.RideIntentTemplateWithRecurrenceResponse
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RecurringIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecurrencesFlow(
    private val flow: Flow<Either<Failure, List<RideIntentTemplateWithRecurrenceResponse>>>,
    private val repository: RideIntentRepositoryImpl
) : Flow<Either<Failure, List<RecurringIntent>>> {
    override suspend fun collect(collector: FlowCollector<Either<Failure, List<RecurringIntent>>>) =
        flow.collect(RecurrencesFlowCollector(collector, repository))
}
