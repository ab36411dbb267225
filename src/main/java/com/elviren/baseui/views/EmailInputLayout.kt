/*
 * An email field built on AbstractInputValidationLayout: it supplies its own binding and names the
 * TextInputLayout to validate. After each base validation it shows or hides a checkmark.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elviren.base_ui.databinding.EmailInputLayoutBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmailInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : AbstractInputValidationLayout<EmailInputLayoutBinding>(context, attrs, defStyle), KoinComponent {

    private val checkmarkDrawableAdder: InputFieldCheckmarkDrawableAdder by inject()

    override fun getChildViewBinding(): EmailInputLayoutBinding {
        // Inflated with this view as parent.
        return EmailInputLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    fun validateEmail(
        isValid: Boolean,
        errorText: String = " ",
    ) {
        // The base validate runs first, and then the checkmark follows the same isValid flag.
        super.validate(isValid, errorText)
        if (isValid) {
            checkmarkDrawableAdder.showCheckMark(textInputLayout)
        } else {
            checkmarkDrawableAdder.hideCheckMark(textInputLayout)
        }
    }

    override fun setTextInputLayout() {
        // Points the base class's textInputLayout at this binding's email field.
        textInputLayout = binding.textInputLayoutEmail
    }
}
