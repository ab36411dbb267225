/*
 * Registers PackageNameProviderImpl as the single PackageNameProvider in the Koin container.
 */
package com.elviren.andtwogo

import com.elviren.packageprovider.PackageNameProvider
import org.koin.dsl.module

val packageNameProviderModule = module {
    single<PackageNameProvider> {
        PackageNameProviderImpl()
    }
}
