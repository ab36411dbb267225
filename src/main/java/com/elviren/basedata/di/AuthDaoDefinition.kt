/*
 * Builds an AuthDao for Koin. The first argument is the preferences registered under the
 * "encrypted" qualifier, and the second is resolved by its parameter type alone.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.AuthDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// com.elviren.basedata.local.dao.AuthDao
internal object AuthDaoDefinition : Function2<Scope, ParametersHolder, AuthDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthDao {
        return AuthDao(scope.get(named("encrypted")), scope.get())
    }
}
