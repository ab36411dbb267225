/*
 * Holds optional gamification totals for another user: experience, saved CO2 and shared distance.
 */
package com.elviren.basedata.remote.model

data class GamificationForeignUserRemote(
    val experience: Int?,
    val savedCO2: Int?,
    val sharedDistance: Int?
)
