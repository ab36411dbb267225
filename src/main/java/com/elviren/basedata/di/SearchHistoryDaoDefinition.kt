/*
 * Koin definition that builds a SearchHistoryDao over the SharedPreferences resolved under the
 * "private" qualifier; passed parameters are ignored.
 */
package com.elviren.basedata.di

import android.content.SharedPreferences
import com.elviren.basedata.local.dao.SearchHistoryDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SearchHistoryDaoDefinition : Function2<Scope, ParametersHolder, SearchHistoryDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchHistoryDao {
        return SearchHistoryDao(
            scope.get<SharedPreferences>(
                named("private"),
                null
            )
        )
    }
}
