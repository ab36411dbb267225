/*
 * Validation state for an input; Error carries an Int error value.
 */
package com.elviren.baseui.views.compose

sealed class InputState {
    data object None : InputState()

    data object Valid : InputState()

    data class Error(val error: Int) : InputState()
}
