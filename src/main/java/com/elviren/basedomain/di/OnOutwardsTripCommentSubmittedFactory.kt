/*
 * Builds OnOutwardsTripCommentSubmitted whenever Koin invokes this definition. The
 * RideWizardRepository is looked up in the given scope; call-site parameters are ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnOutwardsTripCommentSubmitted
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnOutwardsTripCommentSubmittedFactory : (Scope, ParametersHolder) -> OnOutwardsTripCommentSubmitted {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnOutwardsTripCommentSubmitted {
            // If the scope has no RideWizardRepository binding, Koin throws here and no use case
            // is built.
            return (OnOutwardsTripCommentSubmitted(scope.get<RideWizardRepository>()))
        }
    }
