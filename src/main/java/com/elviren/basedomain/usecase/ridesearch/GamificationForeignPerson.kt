/*
 * Holds three gamification counters for another person, and each of them may be null.
 */
package com.elviren.basedomain.usecase.ridesearch

data class GamificationForeignPerson(
    val experience: Int?,
    val savedCO2: Int?,
    val sharedDistance: Int?
)
