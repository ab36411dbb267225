/*
 * Builds a SendPhoneVerificationSMS for Koin, supplying the TelephonyRepository found in the given
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.usecase.settings.SendPhoneVerificationSMS
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendPhoneVerificationSMSFactory : Function2<Scope, ParametersHolder, SendPhoneVerificationSMS> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendPhoneVerificationSMS {
        // A missing TelephonyRepository definition fails here, at the point this use case is
        // requested.
        return SendPhoneVerificationSMS(
            scope.get<TelephonyRepository>()
        )
    }
}
