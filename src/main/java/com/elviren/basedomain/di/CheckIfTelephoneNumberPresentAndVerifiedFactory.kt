/*
 * Creates CheckIfTelephoneNumberPresentAndVerified from the TelephonyRepository found in the Koin
 * scope, returning a fresh instance per call and disregarding the parameters holder.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.usecase.firststeps.CheckIfTelephoneNumberPresentAndVerified
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CheckIfTelephoneNumberPresentAndVerifiedFactory = { scope: Scope, _: ParametersHolder ->
    CheckIfTelephoneNumberPresentAndVerified(telephonyRepository = scope.get<TelephonyRepository>())
}
