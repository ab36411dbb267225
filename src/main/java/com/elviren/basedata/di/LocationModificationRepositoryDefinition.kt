/*
 * Koin definition for LocationModificationRepository that passes three positional get() calls,
 * each resolved from the container by its parameter's type.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.LocationModificationRepositoryImpl
import com.elviren.basedomain.repository.LocationModificationRepository
import org.koin.core.definition.Definition

internal val LocationModificationRepositoryDefinition: Definition<LocationModificationRepository> = {
    LocationModificationRepositoryImpl(
        get(),
        get(),
        get()
    )
}
