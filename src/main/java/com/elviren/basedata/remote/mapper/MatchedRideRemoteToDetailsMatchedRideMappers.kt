package com.elviren.basedata.remote.mapper

import com.elviren.basedata.remote.model.CostRemote
import com.elviren.basedata.remote.model.StopRemote
import com.elviren.basedomain.model.Cost
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.logging.AppLogger
import java.text.NumberFormat
import java.util.Locale

//region streetAddressFromLabel
/**
 * Parse a street address from a stop label string. If the address cannot be parsed, an address containing only the label is returned.
 *
 * @return A parsed street address based on the label
 */
fun StopRemote.streetAddressFromLabel(): StreetAddress =
    try {
        // Splits at the last ", " followed by a digit (greedy .*), so the character before the
        // comma may not be a hyphen. "Main St 12, 74172 Town" gives "Main St 12" and "74172 Town".
        val result = Regex("^(.*[^-]),\\s(\\d.*)$").find(label)
        // Separates the street name (non-digits) from house-number groups of one to three digits,
        // each optionally followed by a letter. "Main St 12a" gives "Main St " and "12a".
        val housenumberRegex = Regex("([\\D.\\s\\-]+\\s?)((\\d{1,3}[\\s\\-,]?\\D?+)+)")
        // If the label does not match, this throws, and the catch below returns an address holding
        // only the label.
        val street = result!!.groupValues[1]
        // Index 0 is the postcode and index 1 the rest of the text after it,
        // and a missing second part throws into the fallback.
        val city = result.groupValues[2].split(" ", limit = 2)
        val streetNumberMatch = housenumberRegex.find(street)
        val streetCleaned = if (streetNumberMatch != null) {
            streetNumberMatch.groupValues[1].trim()
        } else street
        val streetNumber = streetNumberMatch?.groupValues?.getOrElse(2) { "" } ?: ""
        StreetAddress(label, streetCleaned, city[0], city[1], "", streetNumber, "")
    } catch (e: Exception) {
        AppLogger.e("Could not parse street address for $this")
        StreetAddress(label, "", "", "", "", "", "")
    }
//endregion

/**
 * Converts [CostRemote] to a Cost domain model.
 *
 * @param locale The [Locale] used to format the monetary value.
 * @return A Cost domain model based on the verbose cost data. Returns null if the CostRemote is null.
 */
fun CostRemote?.toCost(locale: Locale): Cost? = this?.let {
    // Always exactly two decimals with locale separators: 12.5 becomes "12,50" for German and
    // "12.50" for US English.
    val numberFormat = NumberFormat.getNumberInstance(locale).apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 2 // Show 2 decimal places
    }
    Cost(
        currency = it.currency,
        value = it.value,
        costFormattedToLocale = numberFormat.format(it.value)
    )
}
