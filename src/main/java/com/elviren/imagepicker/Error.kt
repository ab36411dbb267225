package com.elviren.imagepicker

/**
 * This is the left side of the picker's Either results. When the user cancels, no Error is
 * reported at all.
 */
sealed class Error {
    data object ImagePickingError : Error()

    // More errors can be specified here
}
