/*
 * Holds a street address and builds display strings from it. Each formatter drops empty parts
 * before joining, so no stray spaces or separators appear. The line helpers switch format on
 * whether placeLabel is set.
 */
package com.elviren.basedomain.model.core

/**
 * Represents a Domain Model of a Street Address
 */
data class StreetAddress(
    val label: String,
    val street: String,
    val postCode: String,
    val city: String,
    val country: String,
    val houseNumber: String,
    val placeLabel: String
)

/**
 * Joins with the default ", " separator, e.g. "Main St 5, 12345 Town"; with all parts empty the
 * result is "".
 */
fun StreetAddress.streetPostCodeCity() =
    listOfNotNull(
        streetNumber().nullIfEmpty(),
        postCodeCity().nullIfEmpty()
    ).joinToString { it }

fun StreetAddress.streetNumber() =
    listOfNotNull(
        street.nullIfEmpty(),
        houseNumber.nullIfEmpty()
    ).joinToString(" ")
        .nullIfEmpty() ?: ""

fun StreetAddress.postCodeCity() =
    listOfNotNull(
        postCode.nullIfEmpty(),
        city.nullIfEmpty()
    ).joinToString(" ")
        .nullIfEmpty() ?: ""

fun StreetAddress.poiStreetPostCodeCity() =
    listOfNotNull(
        placeLabel.nullIfEmpty(),
        streetNumber().nullIfEmpty(),
        postCodeCity().nullIfEmpty()
    ).joinToString { it }

/**
 * The comparison is exact, so a blank but non-empty placeLabel still counts as set.
 */
fun StreetAddress.toFirstLine() = if (placeLabel == "") streetNumber() else placeLabel

fun StreetAddress.toSecondLine() = if (placeLabel == "") postCodeCity() else streetPostCodeCity()

private fun String.nullIfEmpty() = ifEmpty { null }
