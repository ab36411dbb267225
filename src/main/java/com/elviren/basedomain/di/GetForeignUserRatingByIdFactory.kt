/*
 * Builds a GetForeignUserRatingById for Koin. The object is a function from scope and parameters
 * to the use case, the same shape as a Koin definition.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.profile.GetForeignUserRatingById
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetForeignUserRatingByIdFactory : (Scope, ParametersHolder) -> GetForeignUserRatingById {
        override fun invoke(scope: Scope, parameters: ParametersHolder): GetForeignUserRatingById {
            // The passed parameters go unused; the UserRepository comes from the scope, and Koin
            // throws if none is registered there.
            return (GetForeignUserRatingById(scope.get<UserRepository>()))
        }
    }
