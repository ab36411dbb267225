package com.elviren.basedata.di

import com.elviren.authentication.Authenticator
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.entity.toTokenEntity
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.logging.AppLogger
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Adds an Authorization header with the current access token to the request.
 * If the token is expired it updates it and continues with the new token.
 *
 * <b>Warning:</b>
 * This interceptor uses [runBlocking] to synchronously get an updated token from [Authenticator].
 * @see com.elviren.authentication.Authenticator
 * @see [runBlocking]
 */
internal class OAuthInterceptor(
    private val authDao: AuthDao, private val appAuthenticator: Authenticator
) : Interceptor {

    /**
     * Runs for every call; runBlocking holds OkHttp's calling thread until the token is read or
     * refreshed.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Tokens need to be present on the very first call, so we block until we get one.
        val newToken: String = runBlocking {
            // Any exception here other than an IOException, from reading the user, refreshing,
            // or writing, deletes all stored users and yields an empty token.
            try {
                val userEntity = authDao.getCurrentAuthInfoOrThrowException()
                when {
                    // An expiry equal to now counts as expired and triggers a refresh.
                    userEntity.tokenEntity.expiryDateInMillis > System.currentTimeMillis() -> {
                        userEntity.tokenEntity.accessToken
                    }
                    else -> {
                        val newTokensResponse =
                            appAuthenticator.refreshAccessTokenFromRefreshToken(
                                userEntity.tokenEntity.refreshToken
                            )
                        // Stored before use so later calls reuse the refreshed token instead of
                        // refreshing again.
                        authDao.writeUserEntity(
                            userEntity.copy(tokenEntity = newTokensResponse.toTokenEntity())
                        )
                        AppLogger.d("$LOG_TAG updated access token")
                        newTokensResponse.accessToken
                    }
                }
            } catch (e: IOException) {
                // Network failure; keep the stored users and fail this call so it can be retried.
                throw e
            } catch (e: Exception) {
                // Current token is not valid. Clear the database and continue with an empty token.
                authDao.deleteAllUserEntities()
                AppLogger.d("$LOG_TAG invalid token, deleted all saved users entries", e)
                ""
            }
        }

        // With an empty token the header is "Bearer " and the request is still sent.
        val authenticatedRequest =
            request.newBuilder().addHeader("Authorization", "Bearer $newToken").build()
        return chain.proceed(authenticatedRequest)
    }

    companion object {
        private const val LOG_TAG = "OAuthInterceptor"
    }
}
