/*
 * Password field built on AbstractInputValidationLayout. It supplies the inflated password
 * binding, points textInputLayout at its TextInputLayout and applies a hint read from XML
 * attributes.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.PasswordInputLayoutBinding
import org.koin.core.component.KoinComponent

class PasswordInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractInputValidationLayout<PasswordInputLayoutBinding>(context, attrs, defStyle),
    KoinComponent {

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.PasswordInputLayout)
            // Falls back to the password string resource when the XML attribute is absent. With no
            // attrs at all, no hint is set here.
            val text =
                typedArray.getString(R.styleable.PasswordInputLayout_passwordInput_hint)
                    ?: context.getString(R.string.password)

            // Posting defers the assignment to a later pass of the main thread's message queue,
            // after construction has finished.
            post {
                textInputLayout.hint = text
            }

            // The typed array can be recycled now because the posted lambda captures only the
            // String already read from it.
            typedArray.recycle()
        }
    }

    override fun getChildViewBinding(): PasswordInputLayoutBinding {
        return PasswordInputLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun setTextInputLayout() {
        textInputLayout = binding.textInputLayoutPassword
    }

    fun validatePassword(
        isValid: Boolean,
        errorText: String = "",
    ) {
        // Only forwards to the base validation, passing errorText through unchanged, including its
        // empty default.
        super.validate(isValid, errorText)
    }

}
