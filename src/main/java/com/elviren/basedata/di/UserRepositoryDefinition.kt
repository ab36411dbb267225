/*
 * Koin definition for UserRepository; six positional get() calls resolve by parameter type, and
 * any unregistered dependency fails on first resolution.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.UserRepositoryImpl
import com.elviren.basedomain.repository.UserRepository
import org.koin.core.definition.Definition

internal val UserRepositoryDefinition: Definition<UserRepository> = {
    UserRepositoryImpl(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
