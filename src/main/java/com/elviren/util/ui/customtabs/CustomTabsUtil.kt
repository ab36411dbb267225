/*
 * Routes a TextView's link clicks to a callback and opens URLs in a Custom Tab.
 * setUpTextViewForCustomTabs installs LinkTransformationMethod, which swaps URLSpans for
 * CustomTabsURLSpan, and LinkMovementMethod, which turns touches into span clicks.
 * createCustomTabIntent builds a tab with the given toolbar color and launches it immediately.
 */
package com.elviren.util.ui.customtabs

import android.content.Context
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent

class CustomTabsUtil {

    /*****************************************/
    /** CUSTOM TABS RELATED FUNCTIONALITIES **/
    /*****************************************/

    fun setUpTextViewForCustomTabs(
        textView: TextView,
        onCustomSpanUrlClickedListener: (String) -> Unit
    ) {
        with(textView) {
            transformationMethod = LinkTransformationMethod(onCustomSpanUrlClickedListener)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun createCustomTabIntent(url: String, context: Context, toolbarColor: Int) {
        CustomTabsIntent
            .Builder()
            .apply {
                setToolbarColor(toolbarColor)
            }
            .build()
            .also {
                it.launchUrl(context, Uri.parse(url))
            }
    }
}
