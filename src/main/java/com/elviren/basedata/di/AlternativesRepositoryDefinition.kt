/*
 * Koin definition that builds the alternatives repository implementation, resolving each of its
 * five named constructor dependencies from the container.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.AlternativesRepositoryImpl
import com.elviren.basedomain.repository.AlternativesRepository
import org.koin.core.definition.Definition

/**
 * Each get() resolves the type its named parameter expects.
 */
internal val AlternativesRepositoryDefinition: Definition<AlternativesRepository> = {
    AlternativesRepositoryImpl(
        apiService = get(),
        dateTimeFormatters = get(),
        localisationDao = get(),
        rideDao = get(),
        authDao = get()
    )
}
