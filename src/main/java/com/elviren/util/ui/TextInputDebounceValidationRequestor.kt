/*
 * Requests validation of an EditText's text at three moments: when the IME Done action fires, when
 * the field loses focus, and 100 ms after the last edit. The text watcher restarts one shared Job
 * on every change, so only the final pending delay reaches the validation callback. Coroutines run
 * on the main dispatcher, so the callback can read the view and touch the UI directly. Calling
 * init again replaces the editor-action and focus listeners but adds another watcher, so earlier
 * watchers keep firing.
 */
package com.elviren.util.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.ViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class TextInputDebounceValidationRequestor : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * Holds the pending debounced validation; it is cancelled on each edit and when the view
     * detaches.
     */
    private var job: Job? = null
    fun init(
        editText: EditText,
        onFocusChangeListener: (Boolean) -> Unit = {},
        onValidationRequestedListener: (String) -> Unit = {}
    ) {
        with(editText) {
            setOnEditorActionListener { v, actionId, event ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onValidationRequestedListener(text.toString())
                    // Returning false leaves the event unconsumed, so the default Done handling
                    // still runs after validation is requested.
                    false
                } else false
            }
            setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    onValidationRequestedListener(text.toString())
                }
                onFocusChangeListener(hasFocus)
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Example: edits at 0 ms and 60 ms cancel the first job, so validation runs
                    // once, at 160 ms, with both characters.
                    job?.cancel()
                    job = launch {
                        delay(INPUT_DEBOUNCE_VALIDATION_DELAY_DEFAULT)
                        onValidationRequestedListener(text.toString())
                    }
                }
            })
            if (!ViewCompat.isAttachedToWindow(this)) {
                job?.cancel()
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}

                    override fun onViewDetachedFromWindow(v: View) {
                        // Unregisters itself, so only the first detach cancels the job.
                        removeOnAttachStateChangeListener(this)
                        job?.cancel()
                    }
                })
            }
        }
    }

    companion object {
        // delay after the last text change before validation is requested
        private const val INPUT_DEBOUNCE_VALIDATION_DELAY_DEFAULT = 100L
    }
}
