/*
 * Rewrites a TextView's displayed text so that every URLSpan becomes a CustomTabsURLSpan with the
 * same url, the same range and the given click listener. The TextView displays whatever
 * getTransformation returns, and focus changes are ignored.
 */
package com.elviren.util.ui.customtabs

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

// this is needed to intercept URL clicks in TextViews and implement our solution instead of the default Android solution
class LinkTransformationMethod(private val onCustomSpanUrlClickedListener: (String) -> Unit) :
    TransformationMethod {

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
    }

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        if (view is TextView) {
            val text = view.text
            val spannable = SpannableString.valueOf(text) as Spannable
            val spans: Array<URLSpan> =
                spannable.getSpans(0, view.length(), URLSpan::class.java)
            for (i in spans.indices.reversed()) {
                val span = spans[i]
                val sStart = spannable.getSpanStart(span)
                val sEnd = spannable.getSpanEnd(span)
                val url = span.url
                // The old span is removed before the new one is set on the same start and end, so
                // each link keeps exactly one clickable span. SPAN_EXCLUSIVE_EXCLUSIVE stops the
                // span from growing when text is inserted at its edges.
                spannable.removeSpan(span)
                spannable.setSpan(
                    CustomTabsURLSpan(onCustomSpanUrlClickedListener, url),
                    sStart,
                    sEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }
        // A view that is not a TextView gets the source back unchanged.
        return source
    }

}
