/*
 * Koin definition that creates a UserProfileEditingDao without dependencies; because daoModule
 * registers it as a single, any state the DAO holds lives as long as the container.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.UserProfileEditingDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// com.elviren.basedata.local.dao.UserProfileEditingDao
internal object UserProfileEditingDaoDefinition : Function2<Scope, ParametersHolder, UserProfileEditingDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserProfileEditingDao {
        return UserProfileEditingDao()
    }
}
