package com.elviren.basedomain.model

import android.icu.util.Currency

fun Cost.toCostString(): String {
    // Fall back to the raw currency code when it is not a known currency
    val symbol = try {
        Currency.getInstance(currency).symbol
    } catch (e: Exception) {
        currency
    }
    // Output is the formatted amount, one space, then the symbol or code.
    return "${this.costFormattedToLocale} $symbol"
}
