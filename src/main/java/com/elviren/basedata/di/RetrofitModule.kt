package com.elviren.basedata.di

import com.elviren.basedata.BuildConfig
import com.elviren.basedata.remote.adapters.CarAdapter
import com.elviren.basedata.remote.adapters.OutboundDateTimeAdapter
import com.elviren.debugprovider.DebugProvider
import com.elviren.debugprovider.Flavor
import com.elviren.logging.AppLogger
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Adapters are factories, so each injection gets a new instance; the Moshi, client, Retrofit and
 * interceptor definitions are singles shared app-wide.
 */
val retrofitModule = module {
    factory { OutboundDateTimeAdapter(get()) }

    factory { CarAdapter() }

    single { provideMoshi(get(), get()) }

    single { provideHttpClient(get(), get(), get(), get(), get()) }

    single { provideRetrofit(get(), get()) }

    single { OAuthInterceptor(get(), get()) }

    single { NoContentInterceptor() }

    single(definition = AcceptLanguageHeaderInterceptorDefinition)

    single { UserAgentWithAppVersionInterceptor(get()) }
}

/**
 *
 * @param oAuthInterceptor Adds an Authorization header to every API call
 *
 * @param noContentInterceptor Replaces 204 and 205 responses with their body and code replaced with:
 * 200 and [NoContent.emptyObject]
 */
internal fun provideHttpClient(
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
 * Adapters added with add() take precedence. The reflective Kotlin factory comes before Moshi's
 * built-in factories: it hands out a generated adapter where one exists and reflects otherwise,
 * also for classes marked to have a generated adapter that was never generated.
 */
internal fun provideMoshi(
    outboundDateTimeAdapter: OutboundDateTimeAdapter,
    carAdapter: CarAdapter
): Moshi =
    Moshi.Builder()
        .add(outboundDateTimeAdapter)
        .add(carAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()

/**
 * Retrofit requires the base URL to end with "/" so relative endpoint paths resolve under it; the
 * build's setting gives it.
 */
internal fun provideRetrofit(httpClient: OkHttpClient, moshi: Moshi): Retrofit =
    Retrofit.Builder().baseUrl(BuildConfig.API_BASE_URL).addConverterFactory(
        MoshiConverterFactory.create(
            moshi
        )
    ).client(httpClient).build()
