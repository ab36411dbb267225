package com.elviren.util.misc

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard for a view. */
class KeyboardManager {

    fun hideKeyboard(view: View) {
        view.inputMethodManager().hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses the view and opens the keyboard for it. */
    fun showSoftKeyboard(view: View) {
        if (view.requestFocus()) {
            view.inputMethodManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun View.inputMethodManager() =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
