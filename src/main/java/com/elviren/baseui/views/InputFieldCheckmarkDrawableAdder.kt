/*
 * Sets or clears a check icon as a TextInputLayout's end icon, loading the drawable with the
 * layout's own context; hiding sets the icon to null.
 */
package com.elviren.baseui.views

import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.elviren.base_ui.R

class InputFieldCheckmarkDrawableAdder {

    fun showCheckMark(textInputLayout: TextInputLayout) {
        textInputLayout.endIconDrawable = ContextCompat.getDrawable(textInputLayout.context, R.drawable.icon_check)
    }

    fun hideCheckMark(textInputLayout: TextInputLayout) {
        textInputLayout.endIconDrawable = null
    }
}
