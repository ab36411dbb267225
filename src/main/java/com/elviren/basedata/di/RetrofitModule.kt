package com.elviren.basedata.di

import com.elviren.basedata.remote.adapters.CarAdapter
import com.elviren.basedata.remote.adapters.OutboundDateTimeAdapter
import com.elviren.debugprovider.DebugProvider
import com.elviren.debugprovider.Flavor
import com.elviren.logging.AppLogger
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Adapters are factories, so each injection gets a new instance; the Moshi, client, Retrofit and
 * interceptor definitions are singles shared app-wide.
 */
internal val retrofitModule: Module.() -> Unit = {
    factory { OutboundDateTimeAdapter() }

    factory { CarAdapter() }

    single { provideMoshi(get(), get()) }

    single { provideHttpClient(get(), get(), get(), get(), get()) }

    single { provideRetrofit(get(), get()) }

    single { OAuthInterceptor(get(), get()) }

    single { NoContentInterceptor() }

    single { AcceptLanguageHeaderInterceptor() }

    single { UserAgentWithAppVersionInterceptor(get()) }
}

/**
 *
 * @param oAuthInterceptor Adds an Authorization header to every API call
 *
 * @param noContentInterceptor Replaces 204 and 205 responses with their body and code replaced with:
 * 200 and [NoContent.emptyObject]
 */
private fun provideHttpClient(
    acceptLanguageInterceptor: AcceptLanguageHeaderInterceptor,
    oAuthInterceptor: OAuthInterceptor,
    noContentInterceptor: NoContentInterceptor,
    userAgentInterceptor: UserAgentWithAppVersionInterceptor,
    debugProvider: DebugProvider
): OkHttpClient =
    OkHttpClient.Builder()
        .apply {
            // Logging runs only for Dev and Staging. Added first, it is the outermost interceptor:
            // it sees requests before the auth, language and user-agent headers are added, and
            // responses after the 204/205 rewrite.
            if (debugProvider.flavor.let { it == Flavor.Dev || it == Flavor.Staging }) {
                val interceptor = CustomizableHttpLoggingInterceptor.Logger { message ->
                    AppLogger.d(message)
                }
                addInterceptor(
                    CustomizableHttpLoggingInterceptor(
                        interceptor,
                        false,
                        true
                    )
                )
            }

            // Connect, read and write each allow 60 seconds.
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            addInterceptor(oAuthInterceptor)
            addInterceptor(acceptLanguageInterceptor)
            addInterceptor(userAgentInterceptor)
            // Added last, so it is innermost and rewrites 204/205 before the other interceptors
            // see the response.
            addInterceptor(noContentInterceptor)
        }
        .build()

/**
 * Adapters added with add() take precedence; addLast keeps the reflective Kotlin factory as the
 * fallback for all other types.
 */
private fun provideMoshi(
    outboundDateTimeAdapter: OutboundDateTimeAdapter,
    carAdapter: CarAdapter
): Moshi =
    Moshi.Builder()
        .add(outboundDateTimeAdapter)
        .add(carAdapter)
        .addLast(KotlinJsonAdapterFactory())
        .build()

/**
 * Retrofit requires the base URL to end with "/" so relative endpoint paths resolve under
 * /carpool/.
 */
private fun provideRetrofit(httpClient: OkHttpClient, moshi: Moshi): Retrofit =
    Retrofit.Builder().baseUrl("https://live.api.example/carpool/").addConverterFactory(
        MoshiConverterFactory.create(
            moshi
        )
    ).client(httpClient).build()
