/*
 * Builds the add-vehicle prompt as an AndroidView factory: a CallToActionLayout created with the
 * given context, labelled from a string resource read through the ComposeView's own context.
 */
package com.elviren.settings.ui.start.ridesettings.driver

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.elviren.baseui.views.CallToActionLayout

internal class CallToActionFactory(private val view: ComposeView) : (Context) -> CallToActionLayout {
    override fun invoke(context: Context): CallToActionLayout {
        return CallToActionLayout(context).apply {
            setCallToActionText(view.context.getString(com.elviren.base_ui.R.string.add_vehicle_to_edit_settings))
        }
    }
}
