/*
 * Registers FeatureService as a Koin singleton, resolving its DebugProvider through get().
 */
@file:JvmName("FeatureServiceKt")

package com.elviren.basedomain

import org.koin.dsl.module

val featureModule = module {
    single {
        FeatureService(
            get()
        )
    }
}
