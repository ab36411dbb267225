/*
 * Koin definition binding RideEditRepository to its implementation, with three constructor
 * arguments resolved by type through get().
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.RideEditRepositoryImpl
import com.elviren.basedomain.repository.RideEditRepository
import org.koin.core.definition.Definition

internal val RideEditRepositoryDefinition: Definition<RideEditRepository> = {
    RideEditRepositoryImpl(
        get(), get(), get()
    )
}
