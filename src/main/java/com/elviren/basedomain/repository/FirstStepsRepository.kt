/*
 * Contract for onboarding: after login it returns the user's names, holds a temporary picture and
 * temporary home and work locations, and finally takes FirstStepsInitialisationData and returns a
 * Person. The temporary getters return nullable values inside Either, so an absent value is kept
 * separate from a Failure.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Picture
import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData

interface FirstStepsRepository {
    suspend fun getUserNamesAfterLogin(): Either<Failure, Name>
    suspend fun setTemporaryProfilePicture(picture: Picture)
    suspend fun getTemporaryProfilePicture(): Either<Failure, Picture?>

    suspend fun setTemporaryHomeLocation(savedLocation: SavedLocation.Home)
    suspend fun getTemporaryHomeAddress(): Either<Failure, SavedLocation.Home?>

    suspend fun setTemporaryWorkLocation(savedLocation: SavedLocation.Work)
    suspend fun getTemporaryWorkAddress(): Either<Failure, SavedLocation.Work?>

    suspend fun initialiseFirstTimeUserData(firstStepsInitialisationData: FirstStepsInitialisationData): Either<Failure, Person>
}
