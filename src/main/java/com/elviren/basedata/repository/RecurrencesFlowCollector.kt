/*
 * Forwards each upstream emission after casting it to an Either of template-with-recurrence
 * responses. It maps that value with a new RecurringIntentsMapper, which converts each template
 * using the repository's dateTimeFormatters at emit time.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.RideIntentTemplateWithRecurrenceResponse
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.RecurringIntent
import kotlinx.coroutines.flow.FlowCollector

class RecurrencesFlowCollector<T>(
    private val collector: FlowCollector<Either<Failure, List<RecurringIntent>>>,
    private val repository: RideIntentRepositoryImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Either<Failure, List<RideIntentTemplateWithRecurrenceResponse>>).map(RecurringIntentsMapper(repository)))
    }
}
