/*
 * Abstract base for a text field with validation UI. During construction the subclass supplies the
 * binding and must assign textInputLayout, and then the start icon's tint is cleared. Validation
 * requests come from an injected debounce requestor, and validate shows or hides the error. A
 * token object lets removeListeners silence listeners that were set earlier.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.elviren.util.ui.TextInputDebounceValidationRequestor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractInputValidationLayout<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context, attrs, defStyle
), KoinComponent {

    protected lateinit var textInputLayout: TextInputLayout

    abstract fun getChildViewBinding(): T

    abstract fun setTextInputLayout()

    private val textInputDebounceValidationRequestor: TextInputDebounceValidationRequestor by inject()

    private var isValid = true

    protected val binding: T

    init {
        binding = getChildViewBinding()
        setTextInputLayout()

        textInputLayout.setStartIconTintList(null)
    }

    fun getText(): String {
        return textInputLayout.editText?.text.toString()
    }

    open fun validate(isValid: Boolean, errorText: String) {
        this.isValid = isValid
        if (isValid) resetError()
        else setError(errorText)
    }

    private fun setError(errorText: String) {
        textInputLayout.isErrorEnabled = true
        textInputLayout.error = errorText
    }

    private fun resetError() {
        // Only hides the error; setError always writes fresh text before showing it again.
        textInputLayout.isErrorEnabled = false
    }

    fun setFrontIcon(icon: Int) {
        textInputLayout.startIconDrawable = ContextCompat.getDrawable(context, icon)
    }

    fun setOnValidationListener(
        onValidationRequestedListener: (String) -> Unit
    ) {
        val input = textInputLayout.editText
        // The lambda compares the token captured here with the current one. After removeListeners,
        // token A no longer matches the new token B, so the request is dropped.
        val token = listenerToken
        // With no EditText inside, nothing is registered.
        if (input != null) textInputDebounceValidationRequestor.init(
            input,
            onValidationRequestedListener = { if (token === listenerToken) onValidationRequestedListener(it) }
        )
    }

    /** Identifies the listeners set since the last removeListeners(); older ones stay silent. */
    private var listenerToken = Any()

    /** Detaches the listeners set so far: their validation requests (pending ones too) are dropped. */
    fun removeListeners() {
        // A new Any() never matches a token captured earlier, because the check compares identity.
        listenerToken = Any()
    }
}
