package com.elviren.basedata.di

import com.elviren.basedata.local.dao.LocalisationDao
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the Accept-Language header of every API call to the device's current locale, so the
 * backend answers in the user's language.
 */
class AcceptLanguageHeaderInterceptor(private val localisationDao: LocalisationDao) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept-Language", localisationDao.currentLocale.toLanguageTag())
                .build()
        )
}
