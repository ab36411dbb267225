/*
 * Maps domain statistics to the matching UI variant and checks whether a UI statistic is all
 * zeros.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.Statistic

/**
 * True only when all three values are zero, as in 0, 0, 0.0; any nonzero value gives false.
 */
fun StatisticUI.isEmpty(): Boolean =
    co2SavedPercent == 0 && co2OtherPercent == 0 && co2Saved == 0.0

/**
 * With no else branch, a new Statistic subtype stops this compiling until it is mapped.
 */
fun Statistic.toStatisticUI(): StatisticUI = when (this) {
    is Statistic.NormalUser -> StatisticUI.NormalUser(
        co2SavedPercent = co2SavedPercent,
        co2OtherPercent = co2OtherPercent,
        co2Saved = co2Saved
    )

    is Statistic.Company -> StatisticUI.Company(
        co2SavedPercent = co2SavedPercent,
        co2OtherPercent = co2OtherPercent,
        co2Saved = co2Saved
    )
}
