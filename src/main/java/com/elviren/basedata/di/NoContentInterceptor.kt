/*
 * Rewrites 204 and 205 responses from the rest of the chain into 200 responses with
 * NoContent.emptyObject() as a text/plain body. All other codes pass through untouched.
 */
package com.elviren.basedata.di

import com.elviren.basedata.remote.model.NoContent
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Response

internal class NoContentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // It acts on the returned response, so it sees whatever the server and any later
        // interceptors produced.
        return chain.proceed(chain.request()).let { response ->
            when (response.code) {
                204, 205 -> response.newBuilder()
                    .body(
                        NoContent.emptyObject().toResponseBody("text/plain".toMediaType())
                    ).code(200).build()
                else -> response
            }
        }
    }
}
