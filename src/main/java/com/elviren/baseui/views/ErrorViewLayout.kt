/*
 * A ConstraintLayout that inflates the error layout into itself and shows one message line, read
 * from the errorViewLayout_text XML attribute at construction or set later through setText; a
 * missing attribute leaves the text empty.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.ErrorLayoutBinding

class ErrorViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: ErrorLayoutBinding =
        ErrorLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.ErrorViewLayout)
            setText(
                typedArray.getString(R.styleable.ErrorViewLayout_errorViewLayout_text) ?: ""
            )
            // Recycling frees the styled attributes, so it must come after the string has been
            // read.
            typedArray.recycle()
        }
    }

    fun setText(text: String) {
        binding.errorMsg.text = text
    }
}
