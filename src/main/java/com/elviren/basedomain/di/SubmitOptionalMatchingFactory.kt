/*
 * Creates SubmitOptionalMatching from two dependencies that Koin resolves in the scope; any
 * parameters passed in are ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.home.SubmitOptionalMatching

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SubmitOptionalMatchingFactory = {
    scope: Scope, _: ParametersHolder -> SubmitOptionalMatching(scope.get(), scope.get())
}
