/*
 * Koin definition that builds a FollowSuggestionsDao from the system default-zone clock and the
 * scope's TwoGoApiService, ignoring passed parameters.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.FollowSuggestionsDao
import com.elviren.basedata.remote.TwoGoApiService
import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FollowSuggestionsDaoDefinition : Function2<Scope, ParametersHolder, FollowSuggestionsDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): FollowSuggestionsDao {
        return FollowSuggestionsDao(
            Clock.systemDefaultZone(),
            scope.get<TwoGoApiService>(null, null)
        )
    }
}
