package com.elviren.profile.myprofile.locations

import android.widget.EditText
import androidx.core.view.descendants
import com.elviren.baseui.views.GenericInputField

/**
 * Makes the field read-only (the fixed HOME and WORK names): its text input no longer takes focus
 * or edits.
 */
fun GenericInputField.disableInputAndSetDottedUnderline() =
    descendants.filterIsInstance<EditText>().forEach { it.isEnabled = false }

/**
 * Shows the field as a plain label on the preview screen: read-only like above.
 */
fun GenericInputField.setAsLabel() = disableInputAndSetDottedUnderline()
