/*
 * Koin definition binding RideWizardRepository to its implementation, resolving both constructor
 * arguments from the container by type.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.RideWizardRepositoryImpl
import com.elviren.basedomain.repository.RideWizardRepository
import org.koin.core.definition.Definition

internal val RideWizardRepositoryDefinition: Definition<RideWizardRepository> = {
    RideWizardRepositoryImpl(get(), get())
}
