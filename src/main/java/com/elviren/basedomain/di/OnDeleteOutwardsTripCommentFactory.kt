/*
 * Koin definition for OnDeleteOutwardsTripComment. It resolves the RideWizardRepository from the
 * scope it is given and hands it to the use case's constructor.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnDeleteOutwardsTripComment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnDeleteOutwardsTripCommentFactory : (Scope, ParametersHolder) -> OnDeleteOutwardsTripComment {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OnDeleteOutwardsTripComment {
            // Parameters are unused, and a missing RideWizardRepository binding makes this lookup
            // throw.
            return (OnDeleteOutwardsTripComment(scope.get<RideWizardRepository>()))
        }
    }
