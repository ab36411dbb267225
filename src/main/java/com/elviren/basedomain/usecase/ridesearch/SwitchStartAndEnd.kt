/*
 * Swaps the stored ride-search start and end and returns the new pair. Both are read before any
 * write, so each set call gets the other's original value. A missing side clears its counterpart
 * and yields null there, and the result is always Right.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.right

class SwitchStartAndEnd(private val rideSearchRepository: RideSearchRepository) :
    BaseUseCase<NewStartAndEnd, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, NewStartAndEnd> {
        val start = rideSearchRepository.getStart()
        val end = rideSearchRepository.getEnd()

        // Example: with start A stored and no end, the end becomes A, the start is cleared, and
        // the result is NewStartAndEnd(null, A wrapped).
        val newEnd = when (start) {
            is Either.Right -> rideSearchRepository.setEnd(start.b)
            is Either.Left -> {
                rideSearchRepository.clearEnd()
                null
            }
        }?.let {
            AddressWithValue(it.toFullAddress(), it)
        }
        val newStart = when (end) {
            is Either.Right -> rideSearchRepository.setStart(end.b)
            is Either.Left -> {
                rideSearchRepository.clearStart()
                null
            }
        }?.let {
            AddressWithValue(it.toFullAddress(), it)
        }
        return NewStartAndEnd(newStart, newEnd).right()
    }

}
