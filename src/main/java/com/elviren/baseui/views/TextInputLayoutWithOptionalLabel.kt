/*
 * Wraps a text input with a label whose text comes from the optionsText XML attribute, and lets
 * callers set the input's text.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.TextInputLayoutWithOptionsLabelBinding

class TextInputLayoutWithOptionalLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating with this as root attaches the layout to this view.
     */
    private val binding =
        TextInputLayoutWithOptionsLabelBinding.inflate(LayoutInflater.from(context), this)

    init {
        attrs?.let {
            val attributes =
                context.obtainStyledAttributes(it, R.styleable.TextInputLayoutWithOptionalLabel)
            val optionsText =
                attributes.getString(R.styleable.TextInputLayoutWithOptionalLabel_optionsText)
            // When the attribute is missing, getString returns null and the label shows no text.
            binding.optionalText.text = optionsText
            attributes.recycle()
        }

    }

    fun setEditText(text: String) {
        binding.textInputWithOptionsLayoutEditText.setText(text)
    }
}
