/*
 * Request error type; General wraps any exception unchanged.
 */
package com.elviren.authentication.model

sealed class RequestError {
    data class General(val e: Exception) : RequestError()
}
