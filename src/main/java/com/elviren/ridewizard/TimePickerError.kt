/*
 * Time picker validation result: either no error, or an error with display text.
 */
package com.elviren.ridewizard

sealed class TimePickerError {
    data object NoError : TimePickerError()
    data class Error(val text: String) : TimePickerError()
}
