/*
 * Creates CheckIfShouldShowPhoneNumberCta wired to the TelephonyRepository resolved from the Koin
 * scope; the passed parameters are not used.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.usecase.home.CheckIfShouldShowPhoneNumberCta
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CheckIfShouldShowPhoneNumberCtaFactory = { scope: Scope, _: ParametersHolder ->
    CheckIfShouldShowPhoneNumberCta(telephonyRepository = scope.get<TelephonyRepository>())
}
