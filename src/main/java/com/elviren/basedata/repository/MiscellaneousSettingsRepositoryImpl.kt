/*
 * Reads and sets the first-launch flag kept by SharedPrefDao. Each result is wrapped with right,
 * so these methods never return a Failure.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.SharedPrefDao
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.MiscellaneousSettingsRepository
import com.elviren.basedomain.right

class MiscellaneousSettingsRepositoryImpl(
    private val sharedPrefDao: SharedPrefDao
) : MiscellaneousSettingsRepository {
    override fun isAppFirstLaunch(): Either<Failure, Boolean> = sharedPrefDao.isFirstTimeLaunch().right()

    /**
     * Marks that the app has launched, so later isAppFirstLaunch calls read the stored value.
     */
    override fun setAppFistTimeLaunchedFlag(): Either<Failure, Unit> = sharedPrefDao.setFirstTimeLaunch().right()
}
