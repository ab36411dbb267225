/*
 * Holds the CO2 figures shown on a profile, in a normal-user variant and a company variant that
 * carry the same three values.
 */
package com.elviren.profile.model

sealed class StatisticUI {
    abstract val co2SavedPercent: Int
    abstract val co2OtherPercent: Int
    abstract val co2Saved: Double

    data class NormalUser(
        override val co2SavedPercent: Int,
        override val co2OtherPercent: Int,
        override val co2Saved: Double
    ) : StatisticUI()

    data class Company(
        override val co2SavedPercent: Int,
        override val co2OtherPercent: Int,
        override val co2Saved: Double
    ) : StatisticUI()
}
