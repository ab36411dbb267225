/*
 * Maps an incoming link URL to a redirect decision using plain substring checks, in a fixed order:
 * registration links first, then inviteId, chatGroupId and intentId, with anything else passed
 * through as HandleDefault. Each branch asks the auth repository whether the user is active or at
 * least has a current auth. Chat and ride links prefetch user data when the user is authenticated
 * but not active. prepareRidePushRedirect turns the intentId and action query parameters into an
 * open-match or open-intent result.
 */
package com.elviren.basedomain.usecase

import android.net.Uri
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.right

class HandleDeepLink(
    private val authRepository: AuthRepository,
    private val userDataFetcher: UserDataFetcher
) : BaseUseCase<DeepLinkRedirectResult, HandleDeepLink.HandleDeepLinkParams>() {

    data class HandleDeepLinkParams(
        val url: String
    )

    override suspend fun execute(params: HandleDeepLinkParams): Either<Failure, DeepLinkRedirectResult> {
        val url = params.url
        /**
         * An empty URL yields NoRedirect without consulting the repository.
         */
        if (url.isEmpty()) return right(DeepLinkRedirectResult.NoRedirect)

        /**
         * Any URL containing "register" anywhere, even inside a query value, takes this branch
         * before the parameter checks below. Active users get NoRedirect, and everyone else gets
         * default handling.
         */
        if (url.contains("register") || url.contains("account/create")) {
            return if (authRepository.isUserActive()) {
                right(DeepLinkRedirectResult.NoRedirect)
            } else
                right(DeepLinkRedirectResult.HandleDefault(url))
        }

        return when {
            url.contains("inviteId") -> {
                if (authRepository.isUserActive()) {
                    // The substring can match without a real parameter, as in "?inviteIdX=1", and
                    // then the id becomes an empty string.
                    val inviteId = Uri.parse(url).getQueryParameter("inviteId") ?: ""
                    right(DeepLinkRedirectResult.HandleSharedRide(inviteId))
                } else {
                    right(DeepLinkRedirectResult.NoRedirect)
                }
            }
            url.contains("chatGroupId") -> {
                val chatGroupId = Uri.parse(url).getQueryParameter("chatGroupId") ?: ""
                return when {
                    authRepository.isUserActive() -> {
                        right(DeepLinkRedirectResult.HandleChat(chatGroupId))
                    }
                    // Authenticated but not active: a Left from the prefetch propagates unchanged,
                    // and only a Right becomes HandleChat.
                    authRepository.getCurrentAuth().isRight -> {
                        val preFetch = userDataFetcher.preFetchUserData()
                        preFetch.map { DeepLinkRedirectResult.HandleChat(chatGroupId) }
                    }
                    else -> {
                        right(DeepLinkRedirectResult.HandleLogin)
                    }
                }
            }
            url.contains("intentId") -> {
                return when {
                    authRepository.isUserActive() -> {
                        // Any exception from prepareRidePushRedirect, whether a missing parameter
                        // or an unknown action, falls back to HandleDefault with the raw URL, so
                        // this branch always returns Right.
                        val dtoData = runCatching { prepareRidePushRedirect(url) }
                            .getOrElse { DeepLinkRedirectResult.HandleDefault(url) }
                        right(dtoData)
                    }
                    authRepository.getCurrentAuth().isRight -> {
                        val preFetch = userDataFetcher.preFetchUserData()
                        // The fallback sits inside map, so it applies only after a successful
                        // prefetch. A prefetch failure is returned as is.
                        preFetch.map {
                            runCatching { prepareRidePushRedirect(url) }
                                .getOrElse { DeepLinkRedirectResult.HandleDefault(url) }
                        }
                    }
                    else -> {
                        right(DeepLinkRedirectResult.HandleLogin)
                    }
                }
            }
            else -> {
                right(DeepLinkRedirectResult.HandleDefault(url))
            }
        }
    }

    /**
     * A missing parameter throws NullPointerException through !!, and an unrecognised action
     * throws IllegalStateException. execute catches both. For example,
     * "?intentId=7&action=IntentUpdateMatch" gives HandleOpenMatch("7").
     */
    fun prepareRidePushRedirect(path: String): DeepLinkRedirectResult {
        val intentId: String = Uri.parse(path).getQueryParameter("intentId")!!
        val action: String = Uri.parse(path).getQueryParameter("action")!!
        return when (action) {
            ACTION_NEW_MATCH, ACTION_UPDATE_MATCH -> DeepLinkRedirectResult.HandleOpenMatch(intentId)
            ACTION_DELETE_MATCH -> DeepLinkRedirectResult.HandleOpenIntent(intentId)
            else -> throw IllegalStateException("Invalid action from BE $action")
        }
    }

    companion object {
        private const val ACTION_NEW_MATCH = "IntentCreatedMatch"
        private const val ACTION_DELETE_MATCH = "IntentCanceledMatchByOther"
        private const val ACTION_UPDATE_MATCH = "IntentUpdateMatch"
    }
}
