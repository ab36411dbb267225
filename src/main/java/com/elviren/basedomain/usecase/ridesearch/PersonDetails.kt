/*
 * Bundles a person with their role, optional gamification data, an electric-car flag and a company
 * logo.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Role

data class PersonDetails(
    val person: Person,
    val gamification: GamificationForeignPerson?,
    val isElectricCar: Boolean,
    val companyLogo: String,
    val role: Role
)
