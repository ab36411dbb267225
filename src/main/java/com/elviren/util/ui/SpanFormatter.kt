/*
 * Works like String.format but keeps spans: a Spanned argument for %s is inserted as it is, while
 * every other specifier is formatted alone with String.format and spliced into a
 * SpannableStringBuilder. Each pass re-matches the edited builder from the cursor and continues
 * after the inserted text.
 */
package com.elviren.util.ui

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.annotation.NonNull
import java.util.Locale
import java.util.regex.Pattern

@SuppressLint("TimberArgCount")
object SpanFormatter {
    /**
     * Group 1 holds an explicit index such as "2$", a "<" or nothing; group 2 holds everything up
     * to the conversion; group 3 holds the conversion, two letters for t and T.
     */
    private val FORMAT_SEQUENCE = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])")

    fun format(format: CharSequence?, vararg args: Any): SpannedString {
        return format(Locale.getDefault(), format, *args)
    }

    fun format(
        @NonNull locale: Locale,
        format: CharSequence?,
        vararg args: Any,
    ): SpannedString {
        val ssb = SpannableStringBuilder(format) // Unfortunately StringBuilder is not enough
        var cursor = 0
        var argCursor = -1

        while (cursor < ssb.length) {
            val matcher = FORMAT_SEQUENCE.matcher(ssb)
            if (!matcher.find(cursor)) {
                break
            }

            val start = matcher.start()
            val end = matcher.end()
            val argSequence = matcher.group(1)
            val modifierSequence = matcher.group(2)
            val typeSequence = matcher.group(3)
            var replacement: CharSequence
            if ("%" == typeSequence) {
                replacement = "%"
            } else if ("n" == typeSequence) {
                replacement = "\n"
            } else {
                val substitutionIndex: Int =
                    if ("" == argSequence) {
                        // Specifiers without an index take arguments in order, starting at 0
                        // because argCursor begins at -1.
                        ++argCursor
                    } else if ("<" == argSequence) { // Reuse last argument
                        argCursor
                    } else {
                        // "2$" drops its dollar sign and becomes zero-based index 1; explicit
                        // indices leave argCursor unchanged.
                        Integer.parseInt(argSequence!!.substring(0, argSequence.length - 1)) - 1
                    }

                val argument = args[substitutionIndex]
                replacement = if ("s" == typeSequence && argument is Spanned) {
                    argument
                } else {
                    val formatSpecifier = StringBuilder().append('%').append(modifierSequence).append(typeSequence).toString()
                    String.format(locale, formatSpecifier, argument)
                }
            }
            ssb.replace(start, end, replacement)

            // Moving past the replacement keeps a "%" made from "%%", or a percent sign inside an
            // argument, from being read as a new specifier.
            cursor = start + replacement.length
        }

        return SpannedString(ssb)
    }
}
