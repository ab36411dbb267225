/*
 * Declares one suspend call that returns PersonWithSettings or a Failure through Either.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.PersonWithSettings

public interface UserDataInitializationRepository {

    suspend fun getUserDataAndSettingsRemotely(): Either<Failure, PersonWithSettings>
}
