/*
 * Chainable callbacks on Resource. Each one runs its action only when the receiver is the matching
 * subclass and always returns the receiver, so calls like onSuccess{}.onError{} can be chained.
 */
@file:JvmName("ResourceKt")

package com.elviren.base_ui

import com.elviren.basedomain.failure.Failure

fun <T> Resource<T>.onSuccess(action: (data: T?) -> Unit): Resource<T> {
    if (this is Resource.Success) {
        action(this.data)
    }
    return this
}

fun <T> Resource<T>.onError(action: (Failure) -> Unit): Resource<T> {
    if (this is Resource.Error) {
        action(this.failure)
    }
    return this
}

/**
 * Works like onError but also passes along any data the Error carries.
 */
fun <T> Resource<T>.onErrorWithData(action: (Failure, T?) -> Unit): Resource<T> {
    if (this is Resource.Error) {
        action(this.failure, this.data)
    }
    return this
}

fun <T> Resource<T>.onLoading(action: (data: T?) -> Unit): Resource<T> {
    if (this is Resource.Loading) {
        action(this.data)
    }
    return this
}
