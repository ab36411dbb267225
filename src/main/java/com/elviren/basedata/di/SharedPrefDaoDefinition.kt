/*
 * Builds a SharedPrefDao for Koin over the "private" preferences; since that definition is a
 * single, this DAO works on the same instance as the other private-preferences DAOs.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.SharedPrefDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// com.elviren.basedata.local.dao.SharedPrefDao
internal object SharedPrefDaoDefinition : Function2<Scope, ParametersHolder, SharedPrefDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedPrefDao {
        return SharedPrefDao(scope.get(named("private")))
    }
}
