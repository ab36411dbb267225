/*
 * Koin definition building a TelephonyDao over the "private"-qualified SharedPreferences from the
 * scope, ignoring passed parameters.
 */
package com.elviren.basedata.di

import android.content.SharedPreferences
import com.elviren.basedata.local.dao.TelephonyDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TelephonyDaoDefinition : Function2<Scope, ParametersHolder, TelephonyDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): TelephonyDao {
        // Each invocation calls the constructor, so instance lifetime depends on how this
        // definition is registered.
        return TelephonyDao(
            scope.get<SharedPreferences>(
                named("private"),
                null
            )
        )
    }
}
