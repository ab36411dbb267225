package com.elviren.util.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.URLSpan
import com.elviren.util.toHtmlSpan

/**
 * The [SpannedStringFormatter] provides methods for formatting [CharSequence]s with HTML links.
 */
class SpannedStringFormatter {

    /**
     * Formats the provided format string, replacing the format specifiers with the provided URLs as [URLSpan]s and returns the resulting SpannedString.
     *
     * @param format The format string to be formatted.
     * @param urls The URLs to be inserted into the format string as clickable links.
     *
     * @return The formatted [SpannedString].
     */
    fun format(format: CharSequence, vararg urls: String): SpannedString {
        // urls fill the format specifiers in order, and the result is then parsed as HTML.
        val formattedString: CharSequence = String.format(format.toString(), *urls).toHtmlSpan()
        val spannableBuilder = SpannableStringBuilder(formattedString)
        val urlSpans = spannableBuilder.getSpans(0, spannableBuilder.length, URLSpan::class.java)
        // The i-th link span gets urls[i], so links must follow the order of the URL arguments; a
        // link beyond urls.size throws.
        urlSpans.forEachIndexed { index, urlSpan ->
            val start = spannableBuilder.getSpanStart(urlSpan)
            val end = spannableBuilder.getSpanEnd(urlSpan)
            spannableBuilder.removeSpan(urlSpan)
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the link.
            spannableBuilder.setSpan(
                URLSpan(urls[index]),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return SpannedString(spannableBuilder)
    }
}
