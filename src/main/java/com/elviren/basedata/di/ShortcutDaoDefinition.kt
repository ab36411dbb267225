/*
 * Koin definition building a ShortcutDao over the SharedPreferences registered under the "private"
 * qualifier; the parameters holder is not read.
 */
package com.elviren.basedata.di

import android.content.SharedPreferences
import com.elviren.basedata.local.dao.ShortcutDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ShortcutDaoDefinition : Function2<Scope, ParametersHolder, ShortcutDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ShortcutDao {
        return ShortcutDao(
            scope.get<SharedPreferences>(
                named("private"),
                null
            )
        )
    }
}
