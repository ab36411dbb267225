/*
 * Maps locale strings to DistanceUnit: only "en_US" means Imperial, and Metric maps back to
 * "de_DE".
 */
package com.elviren.basedata.remote.mapper

import com.elviren.basedomain.model.core.DistanceUnit

fun String.mapToDomainDistanceUnit(): DistanceUnit = if(this == "en_US") DistanceUnit.Imperial else {
    DistanceUnit.Metric
}

fun DistanceUnit.mapToRemoteDistanceUnit() = if(this == DistanceUnit.Imperial) "en_US" else "de_DE"
