/*
 * Declares non-suspend calls to read and set a first-launch flag, each reporting a Failure through
 * Either.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure

interface MiscellaneousSettingsRepository {

    fun isAppFirstLaunch(): Either<Failure, Boolean>
    fun setAppFistTimeLaunchedFlag(): Either<Failure, Unit>
}
