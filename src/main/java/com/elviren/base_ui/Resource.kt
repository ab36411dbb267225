/*
 * Wraps a result as Success with data, Loading with optional data, or Error with a message,
 * optional data and a Failure that defaults to Unknown.
 */
package com.elviren.base_ui

import com.elviren.basedomain.failure.Failure

sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null
) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String? = null, data: T? = null, val failure: Failure = Failure.Unknown) : Resource<T>(data, message)
    class Loading<T>(data: T? = null) : Resource<T>(data)
}
