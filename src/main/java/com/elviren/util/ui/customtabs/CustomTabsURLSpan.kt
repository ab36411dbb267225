/*
 * A URLSpan that passes its url to an optional listener instead of opening the link on click, and
 * draws the link text without an underline.
 */
package com.elviren.util.ui.customtabs

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

class CustomTabsURLSpan(
    private val onCustomSpanUrlClickedListener: ((String) -> Unit)? = null,
    var url: String
) : URLSpan(url) {

    override fun onClick(widget: View) {
        onCustomSpanUrlClickedListener?.invoke(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
