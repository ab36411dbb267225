/*
 * Koin factory that creates a Base64ImageEncoder directly, without looking up any dependencies in
 * the scope.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.Base64ImageEncoder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Base64ImageEncoderDefinition : Function2<Scope, ParametersHolder, Base64ImageEncoder> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Base64ImageEncoder = Base64ImageEncoder()
}
