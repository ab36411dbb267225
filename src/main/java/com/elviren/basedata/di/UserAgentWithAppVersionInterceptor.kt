/*
 * Replaces the User-Agent header on each outgoing request with one built from the package name and
 * a fixed version suffix.
 */
package com.elviren.basedata.di

import com.elviren.packageprovider.PackageNameProvider
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentWithAppVersionInterceptor(private val packageNameProvider: PackageNameProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val userAgent = "android/${packageNameProvider.packageName}/4.3.0-0"

        // The header is removed first because addHeader appends, which would otherwise leave the
        // old value beside the new one.
        val requestWithHeaders = originalRequest
            .newBuilder()
            .removeHeader("User-Agent")
            .addHeader("User-Agent", userAgent)
            .build()

        return chain.proceed(requestWithHeaders)
    }
}
