/*
 * Two variants carrying the same three CO2 figures, letting callers branch on account kind while
 * reading the values through the base type.
 */
package com.elviren.basedomain.model

sealed class Statistic(
    open val co2SavedPercent: Int,
    open val co2OtherPercent: Int,
    open val co2Saved: Double,
) {
    /**
     * NormalUser and Company hold identical fields, but generated equality also checks the
     * variant, so equal numbers in different variants are unequal.
     */
    data class NormalUser(
        override val co2SavedPercent: Int,
        override val co2OtherPercent: Int,
        override val co2Saved: Double,
    ) : Statistic(co2SavedPercent, co2OtherPercent, co2Saved)

    data class Company(
        override val co2SavedPercent: Int,
        override val co2OtherPercent: Int,
        override val co2Saved: Double,
    ) : Statistic(co2SavedPercent, co2OtherPercent, co2Saved)

}
