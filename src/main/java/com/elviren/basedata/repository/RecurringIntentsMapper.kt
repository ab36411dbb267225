/*
 * Converts each recurrence-template response to a RecurringIntent using the repository's
 * dateTimeFormatters; the output keeps the input order and size, so an empty list gives an empty
 * list.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.mapper.toRecurringIntent
import com.elviren.basedata.remote.model.RideIntentTemplateWithRecurrenceResponse
import com.elviren.basedomain.repository.RecurringIntent

internal class RecurringIntentsMapper(
    private val repository: RideIntentRepositoryImpl
) : (List<RideIntentTemplateWithRecurrenceResponse>) -> List<RecurringIntent> {
    override fun invoke(result: List<RideIntentTemplateWithRecurrenceResponse>): List<RecurringIntent> {
        return result.map { it.toRecurringIntent(repository.dateTimeFormatters) }
    }
}
