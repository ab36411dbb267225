/*
 * Declares suspend reads of SavedLocation data: a remote list, a local list, or one location by
 * id, each returned as a Failure or the value through Either.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.SavedLocation

interface LocationRepository {

    suspend fun getUserLocationsRemotely(): Either<Failure, List<SavedLocation>>
    suspend fun getSavedUserLocationsLocally(): Either<Failure, List<SavedLocation>>
    suspend fun getSavedUserLocation(locationId: String): Either<Failure, SavedLocation>
}
