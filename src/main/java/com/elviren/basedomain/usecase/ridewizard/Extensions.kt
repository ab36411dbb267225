/*
 * Provides stateless helpers for the ride wizard. They test whether an arrival falls after
 * midnight, format a street address for sharing, and supply an empty address. They also pick the
 * PayPal call-to-action state from features, role and payment email, and map a date's day of week
 * to a Weekday.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.ridewizard.PaypalCtaStatusType
import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.basedomain.usecase.settings.validatePaymentEmail
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Calculates if the arrival time is after midnight
 */
internal fun isArrivalAfterMidnight(
    departDateTime: LocalDateTime,
    arrivalDateTime: LocalDateTime
): Boolean {
    val nextDayAt00am = LocalDateTime
        .of(departDateTime.toLocalDate().plusDays(1), LocalTime.MIDNIGHT)

    // The comparison is strict. Departing 22:00 and arriving 01:00 the next day gives true, but
    // arriving exactly at 00:00 gives false.
    return arrivalDateTime.isAfter(nextDayAt00am) && departDateTime.isBefore(nextDayAt00am)
}

/**
 * Wandelt die Projekt internen Adress-Objekte in einen String um, der
 * vom System Android versendet werden kann.
 *
 * Format:  -----
 *          Stadt, Strasse HausNummer
 *
 * Format bei fehlender HausNummer:
 *          Stadt, Strasse
 *
 *          Beispiel:
 *          Freiburg, Europaplatz
 *          Freiburg, Rathausplatz 17
 */
internal fun StreetAddress.buildShareAddress(): String = StringBuilder().apply {
    append(city)
    append(", ")

    append(street)

    if (houseNumber != "") {
        append(" ")
        append(houseNumber)
    }
}.toString()

internal fun emptyAddress() = AddressWithLocation.emptyStreetAddressWithLocation()

@Suppress("ComplexMethod")
internal fun determinePayPalCtaState(
    featuresData: List<Feature>,
    paymentEmail: String,
    role: Role?
): PaypalCtaStatusType {
    // Passengers, or users without the PaymentPayPal feature, get NoAction whatever their email
    // is. A null role goes on to the email checks.
    return if (featuresData.contains(Feature.PaymentPayPal) == false || role is Role.Passenger) {
        PaypalCtaStatusType.NoAction
    } else {
        // An empty email asks the user to add one and skips validation.
        if (paymentEmail.isEmpty()) {
            PaypalCtaStatusType.AddEmail
        } else {
            // A non-empty email yields NoAction when it validates and EmailWrong otherwise.
            when (validatePaymentEmail(paymentEmail)) {
                is Either.Right -> PaypalCtaStatusType.NoAction
                is Either.Left -> PaypalCtaStatusType.EmailWrong
            }
        }
    }
}

internal fun LocalDateTime.toDayOfTheWeek(): Weekday =
    when (dayOfWeek.value) {
        1 -> Weekday.Monday()
        2 -> Weekday.Tuesday()
        3 -> Weekday.Wednesday()
        4 -> Weekday.Thursday()
        5 -> Weekday.Friday()
        6 -> Weekday.Saturday()
        7 -> Weekday.Sunday()
        else -> error("Invalid weekday format ${dayOfWeek.name} (${dayOfWeek.value})")
    }
