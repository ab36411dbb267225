/*
 * Koin definition binding VehicleRepository to VehicleRepositoryImpl, filling four constructor
 * arguments with container instances chosen by parameter type.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.VehicleRepositoryImpl
import com.elviren.basedomain.repository.VehicleRepository
import org.koin.core.definition.Definition

internal val VehicleRepositoryDefinition: Definition<VehicleRepository> = {
    VehicleRepositoryImpl(
        get(), get(),  get(),
        get()
    )
}
