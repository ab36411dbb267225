/*
 * Holds experience, saved and shared-distance counters, each nullable so that an absent value
 * stays null.
 */
package com.elviren.basedata.remote.model

data class PointsRemote(
    val experience: Double?,
    val experienceLast30: Double?,
    val experienceThisMonth: Double?,
    val savedCO2: Int?,
    val sharedDistance: Int?,
    val sharedDistanceKM: Int?,
    val sharedDistanceMI: Int?,
)
