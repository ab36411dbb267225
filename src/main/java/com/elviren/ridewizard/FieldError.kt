/*
 * Models a field's state as either an error carrying display text or no error.
 */
package com.elviren.ridewizard

sealed class FieldError {
    data class Error(val text: String) : FieldError()
    data object NoError : FieldError()
}
