/*
 * Declares the ride search contract. It has a suspend search by start, end and date-time, and a
 * suspend accept call taking a Role and an Int id. Synchronous getters and setters hold the search
 * state: start, end, date-time, departure flag, intro graphic flag and a history of address pairs.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.usecase.ridesearch.RideSearchResult
import java.time.LocalDateTime

public interface RideSearchRepository {

    /**
     * Takes start and end as String values, not the AddressWithLocation values held by getStart
     * and setStart.
     */
    public suspend fun searchForRides(
        start: String,
        end: String,
        dateTime: LocalDateTime
    ): Either<Failure, List<RideSearchResult>>

    public suspend fun acceptRideResult(role: Role, id: Int): Either<Failure, Success>

    public fun getSearchResultHistory(): List<RideSearchResult>

    /**
     * The state getters wrap values in Either<Failure, ...>, while each setter returns its value
     * directly with no Failure branch.
     */
    public fun getStart(): Either<Failure, AddressWithLocation>

    public fun getEnd(): Either<Failure, AddressWithLocation>

    public fun getDateTime(): Either<Failure, LocalDateTime>

    public fun getIsDeparture(): Either<Failure, Boolean>

    public fun setStart(streetAddress: AddressWithLocation): AddressWithLocation

    public fun clearStart()

    public fun setEnd(streetAddress: AddressWithLocation): AddressWithLocation

    public fun clearEnd()

    public fun setDateTime(dateTime: LocalDateTime): LocalDateTime

    public fun clearDateTime()

    public fun setIsDeparture(isDeparture: Boolean): Boolean

    public fun clearIsDeparture()

    public fun hasIntroGraphicBeenShown(): Boolean

    public fun setIntroGraphicShown(hasBeenShown: Boolean): Boolean

    public fun getHistory(): List<Pair<AddressWithLocation, AddressWithLocation>>

    public fun setHistory(newHistory: List<Pair<AddressWithLocation, AddressWithLocation>>): List<Pair<AddressWithLocation, AddressWithLocation>>
}
