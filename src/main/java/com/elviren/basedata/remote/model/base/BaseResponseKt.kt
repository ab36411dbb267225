/*
 * Returns result, throwing NullPointerException through !! whenever result is null.
 */
package com.elviren.basedata.remote.model.base

fun <T> BaseResponse<T>.parseResponse(): T {
    return this.result!!
}
