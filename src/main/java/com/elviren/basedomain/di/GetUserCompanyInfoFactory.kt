/*
 * Creates GetUserCompanyInfo from two dependencies looked up in the Koin scope; parameters passed
 * at the call site are ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.profile.GetUserCompanyInfo

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetUserCompanyInfoFactory = {
    scope: Scope, _: ParametersHolder -> GetUserCompanyInfo(scope.get(), scope.get())
}
