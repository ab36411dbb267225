/*
 * Creates ParseQRCode for Koin with no dependencies.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.settings.ParseQRCode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParseQRCodeFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.settings.ParseQRCode> {
    /**
     * The scope and parameters are both ignored, and each call constructs a new instance.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.settings.ParseQRCode = ParseQRCode(
    )
}
