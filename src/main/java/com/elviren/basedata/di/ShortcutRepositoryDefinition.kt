/*
 * Koin factory that builds ShortcutRepositoryImpl and returns it as ShortcutRepository, with a
 * single shortcut DAO taken from the scope.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.ShortcutRepositoryImpl
import com.elviren.basedomain.repository.ShortcutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShortcutRepositoryDefinition : Function2<Scope, ParametersHolder, ShortcutRepository> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShortcutRepository =
        ShortcutRepositoryImpl(shortcutDao = scope.get())
}
