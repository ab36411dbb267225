/*
 * Adds a check-mark icon and a multi-line rule list to an inherited input validation layout: this
 * class supplies that layout with its own binding and with the TextInputLayout that the inherited
 * validate() marks. Each validation result goes to validate() first, then to the injected
 * check-mark adder, and in the multi-error case also into a Compose area under the field.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.ui.res.colorResource
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.InputLayoutWithIconBinding
import com.elviren.baseui.views.compose.styleSmallRegular
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A text input that validates itself: a check mark when valid, the error text (or a list of
 * rules under the field) when not. The hint comes from android:hint.
 */
open class GenericInputField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : AbstractInputValidationLayout<InputLayoutWithIconBinding>(context, attrs, defStyle), KoinComponent {

    private val checkmarkDrawableAdder: InputFieldCheckmarkDrawableAdder by inject()

    init {
        // Only android:hint is requested, so index 0 is that attribute; with no hint in XML the
        // string is null and the field stays without a hint. textInputLayout is read here, so it
        // must already be assigned when this block runs.
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        textInputLayout.hint = typedArray.getString(0)
        typedArray.recycle()
    }

    /**
     * No backing field: reads and writes go straight to the inner edit text, so the value is
     * always what that view holds.
     */
    var inputType: Int
        get() = binding.textInputLayoutInput.inputType
        set(value) {
            binding.textInputLayoutInput.inputType = value
        }

    override fun getChildViewBinding(): InputLayoutWithIconBinding {
        // Passing this as the parent attaches the inflated layout directly inside this view.
        return InputLayoutWithIconBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun setTextInputLayout() {
        textInputLayout = binding.textInputLayout
    }

    fun setText(text: String) {
        binding.textInputLayoutInput.setText(text)
    }

    fun validateWithCheckMark(isValid: Boolean, errorText: String) {
        validate(isValid, errorText)
        showCheckMark(isValid)
    }

    /**
     * Invalid input lists every rule under the field; the field itself only turns red.
     */
    fun validateWithCheckMarkMultipleErrors(isValid: Boolean, errors: List<String>) {
        // A blank but non-empty error text is passed so the field itself shows no readable message
        // while the rules are drawn below.
        validate(isValid, " ")
        showCheckMark(isValid)
        // Each call replaces the previous content, so a valid result leaves the area empty and
        // clears any earlier rules.
        binding.errorMultiline.setContent {
            if (!isValid) Column {
                errors.forEach { Text(it, style = styleSmallRegular(colorResource(R.color.colorError))) }
            }
        }
    }

    private fun showCheckMark(isValid: Boolean) {
        if (isValid) checkmarkDrawableAdder.showCheckMark(textInputLayout)
        else checkmarkDrawableAdder.hideCheckMark(textInputLayout)
    }
}
