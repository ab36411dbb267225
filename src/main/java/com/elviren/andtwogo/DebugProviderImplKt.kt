/*
 * Registers DebugProviderImpl as the single DebugProvider in the Koin container.
 */
package com.elviren.andtwogo

import com.elviren.debugprovider.DebugProvider
import org.koin.dsl.module

val debugProviderModule = module {
    single<DebugProvider> {
        DebugProviderImpl()
    }
}
