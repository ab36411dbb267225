/*
 * Koin definition binding RideSearchRepository to RideSearchRepositoryImpl; each of the four get()
 * calls resolves the type its parameter expects.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.RideSearchRepositoryImpl
import com.elviren.basedomain.repository.RideSearchRepository
import org.koin.core.definition.Definition

internal val RideSearchRepositoryDefinition: Definition<RideSearchRepository> = {
    RideSearchRepositoryImpl(get(), get(), get(), get())
}
