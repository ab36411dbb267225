/*
 * Declares the localisation settings contract as suspend calls. It has setters for communication
 * language, date-time locale and distance unit that return Either<Failure, ...>, plus getters for
 * the distance unit, region settings and locale.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.usecase.settings.Language
import com.elviren.basedomain.usecase.settings.RegionSettings
import com.elviren.basedomain.usecase.settings.TimeLocale
import java.util.Locale

interface LocalisationRepository {

    suspend fun setCommunicationLanguage(language: Language): Either<Failure, Language>
    suspend fun setDateTimeLocale(dateTimeLocale: TimeLocale): Either<Failure, TimeLocale>

    suspend fun setDistanceUnit(distanceUnit: DistanceUnit): Either<Failure, DistanceUnit>
    /**
     * Unlike the setters, this returns a bare DistanceUnit, so its type has no Failure branch for
     * reporting errors.
     */
    suspend fun getDistanceUnit(): DistanceUnit
    suspend fun getCommunicationRegionSettings(): Either<Failure, RegionSettings>

    suspend fun getLocaleLanguageString(): String
    suspend fun getLocale(): Locale
}
