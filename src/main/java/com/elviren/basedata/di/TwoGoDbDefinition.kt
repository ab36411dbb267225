package com.elviren.basedata.di

import com.elviren.basedata.local.TwoGoDb
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TwoGoDbDefinition : (Scope, ParametersHolder) -> TwoGoDb {
    /**
     * If the schema version changes, TwoGoDb drops and recreates all tables, so local data is
     * lost. Renaming "twogo_db" starts a new, empty database.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TwoGoDb =
        TwoGoDb(scope.androidContext(), "twogo_db")
}
