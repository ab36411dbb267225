/*
 * Bundles the chosen distance unit, date-time locale and language with the choices offered, which
 * default to three locales and the languages list.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.model.core.DistanceUnit

data class RegionSettings(
    val distanceUnit: DistanceUnit,
    val selectedDateTimeLocale: TimeLocale,
    val communicationLanguage: Language,
    val availableDateTimeFormats: List<TimeLocale> = listOf(
        TimeLocale.EnglishUS,
        TimeLocale.EnglishGB,
        TimeLocale.EuropeanStandard
    ),
    val availableCommunicationLanguages: List<Language> = languages
)
