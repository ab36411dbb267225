/*
 * Works out which edit, delete and duplicate actions a ride offers, based on whether it has a
 * recurrence id, whether it belongs to a sequence and whether it has a pool car. Rides in a
 * sequence need the ids of both their outbound and return trips, so the code asks the repository
 * for that pair and falls back to the ride's own id if the lookup fails. It always returns a
 * Right, so a failed lookup never reaches the caller as a Failure; only the `error` branch can
 * throw.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.map
import com.elviren.basedomain.right
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.ridedetails.AvailableDeleteOption
import com.elviren.basedomain.model.ridedetails.AvailableDeleteOption.DeleteOnlyReturnTrip
import com.elviren.basedomain.model.ridedetails.AvailableDeleteOption.DeleteRecurrence
import com.elviren.basedomain.model.ridedetails.AvailableDeleteOption.DeleteRecurringSequence
import com.elviren.basedomain.model.ridedetails.AvailableDeleteOption.DeleteSequence
import com.elviren.basedomain.model.ridedetails.AvailableDeleteOption.DeleteSingleRide
import com.elviren.basedomain.model.ridedetails.AvailableEditOption
import com.elviren.basedomain.model.ridedetails.AvailableEditOption.EditRecurringSequence
import com.elviren.basedomain.model.ridedetails.AvailableEditOption.EditSequence
import com.elviren.basedomain.model.ridedetails.AvailableEditOption.EditSingleRecurrence
import com.elviren.basedomain.model.ridedetails.AvailableEditOption.EditSingleRide
import com.elviren.basedomain.model.ridedetails.DuplicateOption
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.basedomain.model.ridedetails.SequenceInfo
import com.elviren.basedomain.repository.RideIntentRepository

class RideDeleteEditOptionsGetter(
    private val rideRepository: RideIntentRepository,
) {

    /**
     * The sequence lookup is the only suspending call, and it runs only when `sequenceInfo` is
     * non-null.
     */
    suspend fun getEditAndDeleteOptionsForRide(
        recurringIntentId: String?,
        sequenceInfo: SequenceInfo?,
        intentId: String,
        poolCarState: PoolCarState
    ): Either<Failure, EditDeleteDuplicate> {
        // Any state except `NoPoolCar` counts as a pool ride. In the two sequence branches this
        // drops the single-ride and return-trip delete options, leaving only sequence-wide
        // deletes.
        val isPoolRide = poolCarState !is PoolCarState.NoPoolCar
        // Each branch chooses on the nullness of `recurringIntentId` and `sequenceInfo`. It yields
        // a Pair of (edit options, delete options), which is destructured here.
        val (editEnrichmentOptions, deleteEnrichmentOptions) = when {
            // A recurring ride outside a sequence can be edited or deleted either alone or as the
            // whole recurrence.
            recurringIntentId != null && sequenceInfo == null -> {
                listOf<AvailableEditOption>(
                    EditSingleRide(intentId),
                    EditSingleRecurrence(recurringIntentId)
                ) to listOf<AvailableDeleteOption>(
                    DeleteSingleRide(intentId),
                    DeleteRecurrence(recurringIntentId)
                )
            }

            // A one-off ride with no recurrence and no sequence gets only single-ride edit and
            // delete options.
            recurringIntentId == null && sequenceInfo == null -> {
                listOf<AvailableEditOption>(
                    EditSingleRide(intentId),
                ) to listOf<AvailableDeleteOption>(
                    DeleteSingleRide(intentId),
                )
            }

            recurringIntentId == null && sequenceInfo != null -> {
                // The repository returns an Either holding the outbound and return intents of the
                // sequence.
                val intentsInSequence = rideRepository.getIntentsInSequence(sequenceInfo.sequenceId)
                // On success these are the two trips' ride ids. On a Left, both fall back to
                // `intentId`, so for intent "r1" `EditSequence` gets `rideId` = "r1" and
                // `nextRideId` = "r1".
                val (outboundId, returnId) =
                    intentsInSequence.map { (outbound, returnTrip) -> outbound.rideId to returnTrip.rideId }
                        .getOrElse(intentId to intentId)

                if (isPoolRide) {
                    listOf<AvailableEditOption>(
                        EditSequence(
                            rideId = outboundId,
                            nextRideId = returnId
                        ),
                    ) to listOf<AvailableDeleteOption>(
                        DeleteSequence(sequenceInfo.sequenceId),
                    )
                } else {
                    val singleDeleteOption: AvailableDeleteOption =
                        when {
                            // The first ride in a sequence is deleted alone as a single ride. Any
                            // later ride is deleted as the return trip only.
                            sequenceInfo.isFirstInSequence -> DeleteSingleRide(intentId)
                            else -> DeleteOnlyReturnTrip(intentId)
                        }
                    listOf<AvailableEditOption>(
                        EditSequence(
                            rideId = outboundId,
                            nextRideId = returnId
                        )
                    ) to listOf<AvailableDeleteOption>(
                        singleDeleteOption,
                        DeleteSequence(sequenceInfo.sequenceId),
                    )
                }
            }

            recurringIntentId != null && sequenceInfo != null -> {
                val intentsInSequence =
                    rideRepository.getIntentsInSequence(sequenceInfo.sequenceId)
                // The same repository result is read twice: once for ride ids and once, below, for
                // recurring ids.
                val (outboundId, returnId) =
                    intentsInSequence.map { (outbound, returnTrip) ->
                        outbound.rideId to returnTrip.rideId
                    }.getOrElse(intentId to intentId)
                // A trip with a null `recurringId` maps to an empty string. If the lookup failed,
                // both recurring ids become `intentId` instead.
                val (outboundRecurringId, returnRecurringId) =
                    intentsInSequence.map { (outbound, returnTrip) ->
                        (outbound.recurringId ?: "") to (returnTrip.recurringId ?: "")
                    }.getOrElse(intentId to intentId)

                // For pool rides, both the sequence and the recurrence can be edited or deleted,
                // but no single ride can be deleted.
                if (isPoolRide) {
                    listOf<AvailableEditOption>(
                        EditSequence(
                            rideId = outboundId,
                            nextRideId = returnId
                        ),
                        EditRecurringSequence(
                            firstRideInRecurrenceId = outboundRecurringId,
                            secondRideInRecurrenceId = returnRecurringId
                        )
                    ) to listOf<AvailableDeleteOption>(
                        DeleteSequence(sequenceInfo.sequenceId),
                        DeleteRecurrence(recurringIntentId),
                    )
                } else {
                    // Non-pool recurring sequences get three delete choices: this ride alone (or
                    // only its return trip), the whole sequence, or the recurring sequence.
                    val singleDeleteOption: AvailableDeleteOption =
                        when {
                            sequenceInfo.isFirstInSequence -> DeleteSingleRide(intentId)
                            else -> DeleteOnlyReturnTrip(intentId)
                        }
                    listOf<AvailableEditOption>(
                        EditSequence(
                            rideId = outboundId,
                            nextRideId = returnId
                        ),
                        EditRecurringSequence(
                            firstRideInRecurrenceId = outboundRecurringId,
                            secondRideInRecurrenceId = returnRecurringId
                        )
                    ) to listOf<AvailableDeleteOption>(
                        singleDeleteOption,
                        DeleteSequence(sequenceInfo.sequenceId),
                        DeleteRecurringSequence(recurringIntentId)
                    )
                }
            }

            else -> error("Invalid editing options, check if all data is present")
        }

        // The duplicate option always points at the ride's own `intentId`, whichever branch ran.
        return EditDeleteDuplicate(
            editOption = editEnrichmentOptions,
            deleteOptions = deleteEnrichmentOptions,
            duplicateOption = DuplicateOption(intentId)
        ).right()
    }
}
