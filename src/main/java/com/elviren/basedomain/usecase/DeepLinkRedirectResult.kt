/*
 * Models the possible results of a deep-link redirect as a sealed hierarchy, so a when expression
 * over it can be exhaustive.
 */
package com.elviren.basedomain.usecase

sealed class DeepLinkRedirectResult {
    data class HandleDefault(val url: String) : DeepLinkRedirectResult()
    data class HandleChat(val chatGroupId: String) : DeepLinkRedirectResult()

    data class HandleOpenIntent(val intentId: String) : DeepLinkRedirectResult()
    data class HandleOpenMatch(val intentId: String) : DeepLinkRedirectResult()
    data class HandleSharedRide(val sharedRideId: String) : DeepLinkRedirectResult()
    /**
     * Login and no-redirect carry no data, so they are singletons.
     */
    data object HandleLogin : DeepLinkRedirectResult()
    data object NoRedirect : DeepLinkRedirectResult()
}
