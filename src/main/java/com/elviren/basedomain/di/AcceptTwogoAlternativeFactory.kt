/*
 * Builds an AcceptTwogoAlternative in the shape of a Koin definition. The parameters holder is
 * ignored, so the only input is the AlternativesRepository resolved from the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AlternativesRepository
import com.elviren.basedomain.usecase.alternatives.AcceptTwogoAlternative
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AcceptTwogoAlternativeFactory : Function2<Scope, ParametersHolder, AcceptTwogoAlternative> {
    override fun invoke(factory: Scope, it: ParametersHolder): AcceptTwogoAlternative =
        AcceptTwogoAlternative(factory.get<AlternativesRepository>())
}
