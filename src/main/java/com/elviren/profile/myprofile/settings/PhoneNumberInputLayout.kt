/*
 * Phone-number input field: a GenericInputField whose input type is set to the phone class when it
 * is built, so the keyboard offers a phone layout.
 */
package com.elviren.profile.myprofile.settings

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.elviren.baseui.views.GenericInputField

class PhoneNumberInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : GenericInputField(context, attrs, defStyle) {

    init {
        inputType = InputType.TYPE_CLASS_PHONE
    }
}
