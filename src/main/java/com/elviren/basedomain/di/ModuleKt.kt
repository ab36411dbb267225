/*
 * Wraps useCaseModuleDefinition as a Koin module without eager creation at startup.
 */
package com.elviren.basedomain.di

import org.koin.core.module.Module
import org.koin.dsl.module

val useCaseModule: Module = module(
    createdAtStart = false,
    moduleDeclaration = useCaseModuleDefinition
)
