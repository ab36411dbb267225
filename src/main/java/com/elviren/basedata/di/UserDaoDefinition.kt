/*
 * Builds a UserDao for Koin, passing one constructor argument resolved purely by its declared type
 * from the current scope.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.UserDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// com.elviren.basedata.local.dao.UserDao
internal object UserDaoDefinition : Function2<Scope, ParametersHolder, UserDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserDao {
        return UserDao(scope.get())
    }
}
