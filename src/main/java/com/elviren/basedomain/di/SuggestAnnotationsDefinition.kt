/*
 * Creates SuggestAnnotations for Koin around the community repository resolved from the scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.SuggestAnnotations
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Object form of a Koin definition: invoking it with a scope returns a newly built use case.
 */
internal object SuggestAnnotationsDefinition : Function2<Scope, ParametersHolder, SuggestAnnotations> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SuggestAnnotations {
        return SuggestAnnotations(communityRepository = scope.get())
    }
}
