/*
 * A closed set of date-time locales, each pairing a locale code with a sample of its format.
 */
package com.elviren.basedomain.usecase.settings

sealed class TimeLocale(val code: String, val formatString: String) {

    data object EnglishUS : TimeLocale("en_US", "Jan 01, 2021, 12:59 AM")
    data object EnglishGB : TimeLocale("en_GB", "1 Jan 2021, 12:59 AM")
    data object EuropeanStandard : TimeLocale("de_DE", "01.01.2021, 00:59 ")
}
