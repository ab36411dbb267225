/*
 * Creates GetPendingRatingsCount with two dependencies that Koin resolves from the scope by their
 * inferred types.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.home.GetPendingRatingsCount

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetPendingRatingsCountFactory = {
    scope: Scope, _: ParametersHolder -> GetPendingRatingsCount(scope.get(), scope.get())
}
