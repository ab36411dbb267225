/*
 * Turns java.time values into display strings and parses a few fixed text formats back, keeping no
 * state beyond the locale. Most methods build a new formatter on each call, from a private pattern
 * constant or a localized style, and both follow the default locale. Only the three best-pattern
 * methods use the constructor locale: they ask Android for a pattern ordered for that locale and
 * then format with it. The remaining methods convert between local, offset and ISO 8601 forms
 * using the system default zone.
 */
package com.elviren.util

import android.text.format.DateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

/**
 * Class that holds custom date and time formatters.
 */
class CustomDateTimeFormatters(private val locale: Locale) {

  /**
   * Gives the full day name in the default locale, such as Monday for English.
   */
  fun formatDayOfTheWeekName(localDateTime: LocalDateTime): String {
    return localDateTime.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
  }

  fun formatDayOfTheWeekName(dayOfWeek: DayOfWeek): String {
    return dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
  }

  /**
   * Day and month are zero-padded and separated by dots, so day 5 of month 3 gives 05.03.
   */
  fun formatDayMonth(localDateTime: LocalDateTime): String {
    return DateTimeFormatter.ofPattern(DAY_MONTH).format(localDateTime)
  }

  fun formatDayNameWithMediumDateAndShortDayName(date: LocalDate): String {
    val dayNameFormatter = DateTimeFormatter.ofPattern(SHORT_DAY_PATTERN)
    val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    val dayName = dayNameFormatter.format(date)
    val formattedDate = dateFormatter.format(date)
    return "$dayName, $formattedDate"
  }

  /**
   * Index 1 is Monday through 7 for Sunday, and any other value throws a DateTimeException.
   */
  fun formatDayNameShortFromIndex(index: Int): String {
    return DateTimeFormatter.ofPattern(SHORT_DAY_PATTERN).format(DayOfWeek.of(index))
  }

  fun formatDayNameShortAndMediumDate(date: LocalDate): String {
    val dayNameFormatter = DateTimeFormatter.ofPattern(SHORT_DAY_PATTERN)
    val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    val dayName = dayNameFormatter.format(date)
    val formattedDate = dateFormatter.format(date)
    return "$dayName, $formattedDate"
  }

  fun formatMediumDate(date: LocalDate): String {
    return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(date)
  }

  fun formatDayNameWithShortDate(date: LocalDate): String {
    val dayNameFormatter = DateTimeFormatter.ofPattern(DAY_PATTERN)
    val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
    val dayName = dayNameFormatter.format(date)
    val formattedDate = dateFormatter.format(date)
    return "$dayName, $formattedDate"
  }

  fun formatDayNameShort(date: LocalDate): String {
    return DateTimeFormatter.ofPattern(SHORT_DAY_PATTERN).format(date)
  }

  fun formatShortDate(date: LocalDate): String {
    return DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(date)
  }

  fun formatWeekDayWithDate(localDateTime: LocalDate): String {
    return DateTimeFormatter.ofPattern(WEEK_DAY_WITH_DATE).format(localDateTime)
  }

  fun formatShortTime(time: LocalTime): String {
    return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(time)
  }

  fun formatOnlyMonthAndDay(date: LocalDate): String {
    // Android turns the skeleton into a pattern whose field order and separators suit the locale,
    // for example day first or month first.
    val bestPattern = DateFormat.getBestDateTimePattern(locale, "ddMM")
    val formattedDate = String.format(bestPattern, date)
    val formatter = DateTimeFormatter.ofPattern(formattedDate)
    return formatter.format(date)
  }

  fun formatOnlyMonthAndDayAndTime(date: LocalDateTime): String {
    val bestPattern = DateFormat.getBestDateTimePattern(locale, "ddMM, HH:mm")
    val formattedDate = String.format(bestPattern, date)
    val formatter = DateTimeFormatter.ofPattern(formattedDate)
    return formatter.format(date)
  }

  fun formatShortHourMinute(time: LocalTime): String {
    val bestPattern = DateFormat.getBestDateTimePattern(locale, "HH:mm")
    val formattedTime = String.format(bestPattern, time)
    val formatter = DateTimeFormatter.ofPattern(formattedTime)
    return formatter.format(time)
  }

  fun formatDateShortYearMonthDay(localDateTime: LocalDate): String {
    return DateTimeFormatter.ofPattern(SHORT_YEAR_MONTH_DAY).format(localDateTime)
  }

  /**
   * The quoted T and Z are printed as literal letters, and the value is written as given, with no
   * zone conversion.
   */
  fun formatDateShortYearMonthDayHourMinuteZone(localDateTime: LocalDateTime): String {
    return DateTimeFormatter.ofPattern(SHORT_YEAR_MONTH_DAY_HOUR_MINUTE_ZONE)
      .format(localDateTime)
  }

  /**
   * Only text in the layout of eight date digits, T, six time digits and Z parses; anything else
   * throws a DateTimeParseException.
   */
  fun parseDateShortYearMonthDayHourMinuteZone(localDateTime: String): LocalDateTime {
    val pattern = DateTimeFormatter.ofPattern(SHORT_YEAR_MONTH_DAY_HOUR_MINUTE_ZONE)
    return LocalDateTime.from(pattern.parse(localDateTime))
  }

  fun formatLocalDateTimeToZonedOffsetDateTime(localDateTime: LocalDateTime): OffsetDateTime {
    // Applies the system zone's offset at that wall time. In a daylight-saving gap java.time
    // shifts the time later, and in an overlap it keeps the earlier offset.
    return localDateTime.atZone(ZoneId.systemDefault()).toOffsetDateTime()
  }

  fun formatStringWithZoneIdentifierToOffsetDateTime(date: String): OffsetDateTime {
    // The input must carry an explicit offset in ISO form, and the result is the same instant
    // shown with the system zone's offset for it.
    val instant = OffsetDateTime.parse(date)
    return instant.atZoneSameInstant(ZoneId.systemDefault())
      .toOffsetDateTime()
  }

  fun formatOffsetDateTimeToISO8601String(date: OffsetDateTime): String {
    return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(date)
  }

  fun formatDateTimeToISO8601String(date: LocalDateTime): String {
    return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(date)
  }

  fun formatStringToISO8601LocalDateTime(date: String): LocalDate {
    // ISO_DATE also accepts a trailing offset, which is dropped when the LocalDate is taken.
    return LocalDate.from(DateTimeFormatter.ISO_DATE.parse(date))
  }

  /**
   * The fixed patterns take day names from the default locale, so EEEE gives the full name and EE
   * the short one.
   */
  companion object {
    private const val WEEK_DAY_WITH_DATE = "EEEE, dd.MM.yyyy"
    private const val DAY_PATTERN = "EEEE"
    private const val SHORT_DAY_PATTERN = "EE"
    /**
     * Eight digits, four for the year, then two for the month and two for the day.
     */
    private const val SHORT_YEAR_MONTH_DAY = "yyyyMMdd"
    private const val SHORT_YEAR_MONTH_DAY_HOUR_MINUTE_ZONE = "yyyyMMdd'T'HHmmss'Z'"
    private const val DAY_MONTH = "dd.MM."
  }
}
