/*
 * Resolves a PackageNameProvider from the Koin scope attached to the given component on every
 * call, forwarding the optional qualifier and the lazily built parameters; the opt-in allows the
 * internal getKoinScope call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.elviren.baseui.common.searchnew

import android.content.ComponentCallbacks

import com.elviren.packageprovider.PackageNameProvider

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PackageNameProviderLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PackageNameProvider {
    override fun invoke(): PackageNameProvider = callbacks.getKoinScope()
        .get(PackageNameProvider::class, qualifier, parameters)
}
