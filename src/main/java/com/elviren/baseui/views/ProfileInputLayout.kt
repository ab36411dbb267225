/*
 * Inflates its binding into itself, copies android:hint onto the inner layout and makes the inner
 * field non-focusable, so taps never open the keyboard but reach this view instead.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.databinding.ProfileInputLayoutBinding

/**
 * A read-only profile field: shows a value and its android:hint; taps go to the view's own
 * click listener.
 */
class ProfileInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ProfileInputLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        binding.profileInput.hint = typedArray.getString(0)
        typedArray.recycle()
        // Without this, the first tap would focus the field rather than click it; performClick
        // then fires whatever listener is set on this layout.
        binding.input.isFocusable = false
        binding.input.setOnClickListener { performClick() }
    }

    fun setText(text: String) {
        binding.input.setText(text)
    }
}
