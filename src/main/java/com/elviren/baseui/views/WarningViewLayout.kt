/*
 * Shows a warning message with an optional arrow, both set from XML or through setText, showArrow
 * and hideArrow.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.WarningLayoutBinding

class WarningViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = WarningLayoutBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        attrs?.let {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.WarningViewLayout)
            // A missing text attribute becomes an empty string, because setText takes a non-null
            // String.
            val text =
                attributes.getString(R.styleable.WarningViewLayout_wraningViewLayout_text) ?: ""
            this.setText(text)
            // The arrow is shown unless the attribute sets it to false.
            val showArrow =
                attributes.getBoolean(R.styleable.WarningViewLayout_wraningViewLayout_showArrow,
                    true)
            when (showArrow) {
                true -> showArrow()
                false -> hideArrow()
            }
            // Recycled only after all attributes are read, since the TypedArray can't be used once
            // recycled.
            attributes.recycle()
        }
    }

    fun showArrow() {
        binding.arrow.visibility = View.VISIBLE
    }

    fun hideArrow() {
        binding.arrow.visibility = View.GONE
    }

    fun setText(text: String) {
        binding.warningMsg.text = text
    }
}
